/*
 * Lets Dagger Android inject members into CompleteTransactionFragment; the nested abstract builder
 * is how a parent component creates this injector for each fragment instance.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.refuel.CompleteTransactionFragment;

import dagger.android.AndroidInjector;

public interface DocumentsSubcomponent extends AndroidInjector<CompleteTransactionFragment> {
  abstract class DocumentsSubcomponentBuilder extends AndroidInjector.Builder<CompleteTransactionFragment> {
  }
}

/*
 * Injector contract for CancelTransactionFragment; Dagger generates the implementation and the
 * concrete subclass of the nested abstract builder.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.refuel.CancelTransactionFragment;

import dagger.android.AndroidInjector;

public interface ProfileSubcomponent extends AndroidInjector<CancelTransactionFragment> {
  abstract class ProfileSubcomponentBuilder extends AndroidInjector.Builder<CancelTransactionFragment> {
  }
}

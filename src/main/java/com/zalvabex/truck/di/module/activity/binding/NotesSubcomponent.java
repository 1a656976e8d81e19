/*
 * Declares how Dagger Android injects InfoTransactionFragment; the nested builder type is what the
 * generated code subclasses to create it.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.refuel.InfoTransactionFragment;

import dagger.android.AndroidInjector;

public interface NotesSubcomponent extends AndroidInjector<InfoTransactionFragment> {
  abstract class NotesSubcomponentBuilder extends AndroidInjector.Builder<InfoTransactionFragment> {
  }
}

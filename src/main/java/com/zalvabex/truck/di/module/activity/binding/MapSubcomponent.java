/*
 * Injector declaration for TransactionListFragment; Dagger Android generates the component and the
 * concrete subclass of the nested builder.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.fragment.TransactionListFragment;

import dagger.android.AndroidInjector;

public interface MapSubcomponent extends AndroidInjector<TransactionListFragment> {
  abstract class MapSubcomponentBuilder extends AndroidInjector.Builder<TransactionListFragment> {
  }
}

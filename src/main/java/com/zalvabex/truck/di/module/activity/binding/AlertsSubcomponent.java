/*
 * Declares the member injector for RoutesListFragment, with a nested abstract builder that Dagger
 * Android implements and uses.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.fragment.RoutesListFragment;

import dagger.android.AndroidInjector;

public interface AlertsSubcomponent extends AndroidInjector<RoutesListFragment> {
  abstract class AlertsSubcomponentBuilder extends AndroidInjector.Builder<RoutesListFragment> {
  }
}

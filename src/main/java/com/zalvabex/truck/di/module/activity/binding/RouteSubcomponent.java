/*
 * Injector declaration for TabContainerFragment; Dagger Android generates the component and the
 * concrete subclass of the nested builder.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.fragment.TabContainerFragment;

import dagger.android.AndroidInjector;

public interface RouteSubcomponent extends AndroidInjector<TabContainerFragment> {
  abstract class RouteSubcomponentBuilder extends AndroidInjector.Builder<TabContainerFragment> {
  }
}

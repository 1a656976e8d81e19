/*
 * Declares how MapFragment is injected; Dagger generates the component and the concrete subclass
 * of the nested builder.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.fragment.MapFragment;

import dagger.android.AndroidInjector;

public interface TripSubcomponent extends AndroidInjector<MapFragment> {
  abstract class TripSubcomponentBuilder extends AndroidInjector.Builder<MapFragment> {
  }
}

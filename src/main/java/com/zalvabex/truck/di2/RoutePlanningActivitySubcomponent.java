/*
 * Injector for a RoutePlanningActivity. The Builder's inherited create(instance) seeds that
 * activity and then builds the injector.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.ui.activity.routeplanning.RoutePlanningActivity;

import dagger.android.AndroidInjector;

public interface RoutePlanningActivitySubcomponent extends AndroidInjector<RoutePlanningActivity> {
    abstract class Builder extends AndroidInjector.Builder<RoutePlanningActivity> {}
}

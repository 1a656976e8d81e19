/*
 * Injector for one ActivateRouteActivity. The Builder's inherited create(instance) seeds that
 * activity and then builds the injector.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.ui.activity.route.ActivateRouteActivity;

import dagger.android.AndroidInjector;

public interface ActivateRouteActivitySubcomponent extends AndroidInjector<ActivateRouteActivity> {
    abstract class Builder extends AndroidInjector.Builder<ActivateRouteActivity> {}
}

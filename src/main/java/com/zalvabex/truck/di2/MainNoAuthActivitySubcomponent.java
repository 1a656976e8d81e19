/*
 * Injector for a MainNoAuthActivity. The Builder's inherited create(instance) seeds the activity
 * and then builds the injector.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity;

import dagger.android.AndroidInjector;

public interface MainNoAuthActivitySubcomponent extends AndroidInjector<MainNoAuthActivity> {
    abstract class Builder extends AndroidInjector.Builder<MainNoAuthActivity> {}
}

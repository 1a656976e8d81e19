/*
 * Injector for a FullScreenActivity. The Builder's inherited create(instance) seeds the activity
 * and then builds the injector.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity;

import dagger.android.AndroidInjector;

public interface FullScreenActivitySubcomponent extends AndroidInjector<FullScreenActivity> {
    abstract class Builder extends AndroidInjector.Builder<FullScreenActivity> {}
}

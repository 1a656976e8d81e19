/*
 * Injector for a WelcomeActivity. The Builder's inherited create(instance) seeds the activity and
 * then builds the injector.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity;

import dagger.android.AndroidInjector;

public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
    abstract class Builder extends AndroidInjector.Builder<WelcomeActivity> {}
}

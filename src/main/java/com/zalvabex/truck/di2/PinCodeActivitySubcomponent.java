/*
 * Injector for a PinCodeActivity. The Builder's inherited create(instance) seeds the activity and
 * then builds the injector.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity;

import dagger.android.AndroidInjector;

public interface PinCodeActivitySubcomponent extends AndroidInjector<PinCodeActivity> {
    abstract class Builder extends AndroidInjector.Builder<PinCodeActivity> {}
}

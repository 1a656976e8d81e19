/*
 * Injector for a ListRoutesActivity. The Builder's inherited create(instance) seeds that activity
 * and then builds the injector.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity;

import dagger.android.AndroidInjector;

public interface ListRoutesActivitySubcomponent extends AndroidInjector<ListRoutesActivity> {
    abstract class Builder extends AndroidInjector.Builder<ListRoutesActivity> {}
}

/*
 * Injector for a MenuItemActivity. The Builder's inherited create(instance) seeds the activity and
 * then builds the injector.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.ui.activity.menu.MenuItemActivity;

import dagger.android.AndroidInjector;

public interface MenuItemActivitySubcomponent extends AndroidInjector<MenuItemActivity> {
    abstract class Builder extends AndroidInjector.Builder<MenuItemActivity> {}
}

/*
 * Static setters fill five fields of BaseActivity: navigator, navigatorHolder, preferenceManager,
 * router and viewModelFactory. Each writes its argument directly, so nothing enforces an order
 * between them or rejects null.
 */
package com.zalvabex.truck.ui.base;

import androidx.lifecycle.ViewModelProvider;

import com.zalvabex.truck.settings.SettingsStore;
import com.zalvabex.truck.viewmodel.BaseViewModel;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

public final class BaseActivityInjector<VM extends BaseViewModel> {

    /**
     * Each static method declares its own VM, because a static method cannot use the class's type
     * parameter.
     */
    public static <VM extends BaseViewModel> void injectNavigator(BaseActivity<VM> activity, Navigator navigator) {
        activity.navigator = navigator;
    }

    public static <VM extends BaseViewModel> void injectRouter(BaseActivity<VM> activity, NavigatorHolder navigatorHolder) {
        activity.navigatorHolder = navigatorHolder;
    }

    public static <VM extends BaseViewModel> void injectPrefs(BaseActivity<VM> activity, SettingsStore prefsManager) {
        activity.preferenceManager = prefsManager;
    }

    /**
     * The Router argument is named eventBus but is stored in the router field.
     */
    public static <VM extends BaseViewModel> void injectEventBus(BaseActivity<VM> activity, Router eventBus) {
        activity.router = eventBus;
    }

    public static <VM extends BaseViewModel> void injectViewModelFactory(BaseActivity<VM> activity, ViewModelProvider.Factory viewmodelFactory) {
        activity.viewModelFactory = viewmodelFactory;
    }
}

package com.zalvabex.truck.ui.base;

import androidx.lifecycle.w;

import com.zalvabex.truck.settings.SettingsStore;
import com.zalvabex.truck.viewmodel.BaseViewModel;

import h.a.a.d_2;
import h.a.a.e_2;
import h.a.a.f_2;

/**
 * Static setters that fill BaseActivity fields. None checks for null, and each replaces any
 * earlier value.
 */
public final class BaseActivityInjector<VM extends BaseViewModel> {

    public static <VM extends BaseViewModel> void injectNavigator(BaseActivity<VM> activity, d_2 navigator) {
        activity.navigator = navigator;
    }

    public static <VM extends BaseViewModel> void injectRouter(BaseActivity<VM> activity, e_2 navigatorHolder) {
        // navigatorHolder and navigator are separate fields. Injecting one leaves the other
        // untouched.
        activity.navigatorHolder = navigatorHolder;
    }

    public static <VM extends BaseViewModel> void injectPrefs(BaseActivity<VM> activity, SettingsStore prefsManager) {
        activity.preferenceManager = prefsManager;
    }

    public static <VM extends BaseViewModel> void injectEventBus(BaseActivity<VM> activity, f_2 eventBus) {
        // The eventBus argument is stored in the field named router.
        activity.router = eventBus;
    }

    public static <VM extends BaseViewModel> void injectViewModelFactory(BaseActivity<VM> activity, w.b_2 viewmodelFactory) {
        activity.viewModelFactory = viewmodelFactory;
    }
}

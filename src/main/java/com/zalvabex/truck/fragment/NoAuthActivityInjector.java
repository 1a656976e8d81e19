/*
 * Static setters for TabContainerFragment2: one stores a CiceroneRegistry, and the other stores a
 * NoAuthTabAdapter in the tabContainerNavigator field. Both overwrite the field directly, without
 * checks.
 */
package com.zalvabex.truck.fragment;

import com.zalvabex.truck.router.CiceroneRegistry;
import com.zalvabex.truck.ui.activity.noauth.NoAuthTabAdapter;

public final class NoAuthActivityInjector {

    public static void injectRouter(TabContainerFragment2 tabContainerFragment, CiceroneRegistry router) {
        tabContainerFragment.localCiceroneHolder = router;
    }

    public static void injectPresenter(TabContainerFragment2 tabContainerFragment, NoAuthTabAdapter screenNavigator) {
        tabContainerFragment.tabContainerNavigator = screenNavigator;
    }
}

/*
 * Static setters write a CiceroneRegistry and a ScreenNavigator into a TabContainerFragment's
 * fields. Each call replaces any value already there and does not reject null.
 */
package com.zalvabex.truck.fragment;

import com.zalvabex.truck.router.CiceroneRegistry;
import com.zalvabex.truck.ui.activity.auth.ScreenNavigator;

public final class AuthActivityInjector {

    public static void injectRouter(TabContainerFragment tabContainerFragment, CiceroneRegistry router) {
        tabContainerFragment.localCiceroneHolder = router;
    }

    public static void injectPresenter(TabContainerFragment tabContainerFragment, ScreenNavigator screenNavigator) {
        tabContainerFragment.tabContainerNavigator = screenNavigator;
    }
}

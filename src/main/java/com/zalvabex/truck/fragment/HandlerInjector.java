package com.zalvabex.truck.fragment;

import com.zalvabex.truck.navigation.Handler2;
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel;

public final class HandlerInjector<VM extends BaseLocalizedViewModel> {
    /**
     * Stores the Handler2 in navigatorChooser. VM only ties the call to the fragment's generic
     * type.
     */
    public static <VM extends BaseLocalizedViewModel> void injectHandler(BaseStationListFragment<VM> baseStationListFragment, Handler2 navigatorChooser) {
        baseStationListFragment.navigatorChooser = navigatorChooser;
    }
}

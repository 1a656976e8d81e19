package com.zalvabex.truck.fragment;

import com.zalvabex.truck.navigation.NavigatorChooser;
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel;

public final class HandlerInjector<VM extends BaseLocalizedViewModel> {
    /**
     * Stores the NavigatorChooser in navigatorChooser. VM only ties the call to the fragment's generic
     * type.
     */
    public static <VM extends BaseLocalizedViewModel> void injectHandler(BaseStationListFragment<VM> baseStationListFragment, NavigatorChooser navigatorChooser) {
        baseStationListFragment.navigatorChooser = navigatorChooser;
    }
}

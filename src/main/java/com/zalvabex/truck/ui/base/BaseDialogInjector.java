/*
 * Writes a ViewModelProvider.Factory straight into a BaseFragment's viewModelFactory field. The
 * parameter is named baseDialog but has the BaseFragment type.
 */
package com.zalvabex.truck.ui.base;

import androidx.lifecycle.ViewModelProvider;

import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel;

public final class BaseDialogInjector<VM extends BaseLocalizedViewModel> {

    public static <VM extends BaseLocalizedViewModel> void injectViewModelFactory(BaseFragment<VM> baseDialog, ViewModelProvider.Factory viewModelFactory) {
        baseDialog.viewModelFactory = viewModelFactory;
    }
}

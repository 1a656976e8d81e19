/*
 * Writes a ViewModelProvider.Factory straight into a BaseDialogFragment's viewModelFactory field,
 * overwriting any earlier value without a null check.
 */
package com.zalvabex.truck.ui.base;

import androidx.lifecycle.ViewModelProvider;

import com.zalvabex.truck.viewmodel.BindingViewModel;

public final class BaseFragmentInjector<VM extends BindingViewModel> {
    public static <VM extends BindingViewModel> void injectViewModelFactory(BaseDialogFragment<VM> baseFragment, ViewModelProvider.Factory viewModelFactory) {
        baseFragment.viewModelFactory = viewModelFactory;
    }
}

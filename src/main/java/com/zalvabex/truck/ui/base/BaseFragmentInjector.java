package com.zalvabex.truck.ui.base;

import androidx.lifecycle.w;

import com.zalvabex.truck.viewmodel.BindingViewModel;

public final class BaseFragmentInjector<VM extends BindingViewModel> {
    /**
     * Despite the class name, this sets the factory on a BaseDialogFragment.
     */
    public static <VM extends BindingViewModel> void injectViewModelFactory(BaseDialogFragment<VM> baseFragment, w.b_2 viewModelFactory) {
        baseFragment.viewModelFactory = viewModelFactory;
    }
}

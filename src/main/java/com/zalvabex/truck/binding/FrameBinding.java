package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.di.route.SplashViewModel;

/**
 * Base binding for a layout whose only named view is a FrameLayout, bound to a SplashViewModel
 * that subclasses store in mViewModel.
 */
@SuppressWarnings("unused")
public abstract class FrameBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frame;
    // variables
    @androidx.annotation.Nullable
    protected SplashViewModel mViewModel;

    protected FrameBinding(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount,
        android.widget.FrameLayout frame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }

    @androidx.annotation.Nullable
    public SplashViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Set the viewModel variable to {@code viewModel}
     * @param viewModel The variable value to set.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable SplashViewModel viewModel);
}

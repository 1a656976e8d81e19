package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.ui.container.ContainerViewModel;

/**
 * Base binding for a layout whose only named view is a FrameLayout, bound to a ContainerViewModel
 * that subclasses store in mViewModel.
 */
@SuppressWarnings("unused")
public abstract class FrameBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frame;
    // variables
    @androidx.annotation.Nullable
    protected ContainerViewModel mViewModel;

    protected FrameBinding(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount,
        android.widget.FrameLayout frame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }

    /**
     * Set the viewModel variable to {@code viewModel}
     * @param viewModel The variable value to set.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable ContainerViewModel viewModel);
}

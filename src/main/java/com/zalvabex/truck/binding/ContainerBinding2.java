/*
 * Abstract data-binding base that keeps a divider view and a FrameLayout container in public final
 * fields. It also has a LoginRedirectPresenter slot that a concrete subclass fills through
 * setViewModel, and it offers no getter for that slot.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.di.route.LoginRedirectPresenter;

public abstract class ContainerBinding2 extends ViewDataBinding {
    public final View divider;
    public final FrameLayout container;

    protected LoginRedirectPresenter itemModel;

    protected ContainerBinding2(Object bindingComponent, View root, int localFieldCount
        , View divider, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.container = container;
    }

    public abstract void setViewModel(LoginRedirectPresenter viewModel);
}

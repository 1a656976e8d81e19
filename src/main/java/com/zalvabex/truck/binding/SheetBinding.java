/*
 * Abstract data binding base for a sheet layout with an overlay view and a FrameLayout container,
 * bound to the PinCodePresenter of the di.route package, a different class from the ui.pincode
 * presenter used by PinVerificationBinding; getViewModel reads mViewModel, which stays null until
 * a subclass sets it.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.di.route.PinCodePresenter;

public abstract class SheetBinding extends ViewDataBinding {
    public final View overlay;
    public final FrameLayout container;
    protected PinCodePresenter mViewModel;

    protected SheetBinding(Object _bindingComponent, View _root, int _localFieldCount, View overlay,
            FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.container = container;
    }

    public abstract void setViewModel(PinCodePresenter viewModel);

    @androidx.annotation.Nullable public PinCodePresenter getViewModel() { return mViewModel; }
}

/*
 * Holds the views of pump_controls_layout and the bound PumpSelectionPresenter. The concrete
 * binding implements setViewModel, which stores into mViewModel and schedules the rebind that
 * wires and shows the buttons.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.refuel2.PumpSelectionPresenter;

/**
 * Abstract binding of pump_controls_layout, the "fewer pumps" / "more pumps" buttons under the
 * pump grid, bound to a PumpSelectionPresenter.
 */
public abstract class PumpControlsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Button lessPumpsButton;
    @NonNull
    public final Button morePumpsButton;

    @Bindable
    protected PumpSelectionPresenter mViewModel;

    protected PumpControlsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideline, Button lessPumpsButton, Button morePumpsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.lessPumpsButton = lessPumpsButton;
        this.morePumpsButton = morePumpsButton;
    }

    /**
     * Implementations must store the presenter in mViewModel so getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable PumpSelectionPresenter viewModel);

    @Nullable
    public PumpSelectionPresenter getViewModel() {
        // Returns whatever setViewModel last stored, which is null before the first call or after
        // passing null.
        return mViewModel;
    }
}

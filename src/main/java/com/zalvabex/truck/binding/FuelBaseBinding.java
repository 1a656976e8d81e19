/*
 * Declares the views and the presenter slot shared by bindings of the pump selection layout. A
 * concrete binding passes every view into the constructor and implements setViewModel, which
 * FragmentSelectPumpBinding uses to store the presenter and start a rebind. getViewModel hands
 * back whatever viewModel currently holds.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.refuel2.PumpSelectionPresenter;
import com.zalvabex.truck.ui.view.LimitsView;

/**
 * Abstract binding of fragment_select_pump, bound to a PumpSelectionPresenter: the limits, the
 * pump grid with its info text, the included pump controls and the action (cancel) button.
 * divider and footer have no view in either folder's layout and stay null.
 */
public abstract class FuelBaseBinding extends ViewDataBinding {

    /**
     * Binding of the included pump controls layout rather than a plain view, so callers reach its
     * root view through getRoot().
     */
    @NonNull
    public final PumpControlsLayoutBinding pumpControls;
    @NonNull
    public final Button actionButton;
    @Nullable
    public final View divider;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final LimitsView limitsView;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View footer;

    /**
     * Assigned by the subclass's setViewModel; it is null until then, or after a null presenter is
     * set.
     */
    @Bindable
    protected PumpSelectionPresenter viewModel;

    /**
     * Parameters follow the field order. _localFieldCount is the number of observable slots the
     * subclass will register, which is 4 in FragmentSelectPumpBinding.
     */
    protected FuelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PumpControlsLayoutBinding pumpControls, Button actionButton, View divider,
            Guideline guideline1, Guideline guideline2, Guideline guideline3,
            LimitsView limitsView, TextView infoText, RecyclerView recyclerView,
            ConstraintLayout rootLayout, View footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pumpControls = pumpControls;
        this.actionButton = actionButton;
        this.divider = divider;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.limitsView = limitsView;
        this.infoText = infoText;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.footer = footer;
    }

    public abstract void setViewModel(@Nullable PumpSelectionPresenter viewModel);

    @Nullable
    public PumpSelectionPresenter getViewModel() {
        return viewModel;
    }
}

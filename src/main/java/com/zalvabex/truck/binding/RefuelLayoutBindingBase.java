/*
 * Holds the views of fragment_confirm_order and the bound PrepaidRefuelViewModel. The constructor
 * stores each view exactly as given, nulls included, and a concrete subclass implements
 * setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.refuel2.PrepaidRefuelViewModel;
import com.zalvabex.truck.ui.view.LimitsView;

/**
 * Abstract binding of fragment_confirm_order, bound to a PrepaidRefuelViewModel: the limits, the
 * ordered products, the info label, two buttons (first: cancel, second: confirm) and a progress
 * bar. Views that one folder's layout lacks are null there.
 */
public abstract class RefuelLayoutBindingBase extends ViewDataBinding {

    @NonNull
    public final View firstButton;
    @NonNull
    public final View secondButton;
    @Nullable
    public final Guideline guideline;
    @Nullable
    public final Guideline guideline1;
    @Nullable
    public final Guideline guideline2;
    @NonNull
    public final LimitsView limitsView;
    @NonNull
    public final TextView labelInfo;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @Nullable
    public final ConstraintLayout waitingLayout;

    /**
     * Assigned by the subclass's setViewModel; getViewModel returns it unchanged, null until one
     * is set.
     */
    @Bindable
    protected PrepaidRefuelViewModel viewModel;

    /**
     * The views are assigned by position, so a subclass's super call must pass them in this
     * parameter order.
     */
    protected RefuelLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            View firstButton, View secondButton, Guideline guideline, Guideline guideline1,
            Guideline guideline2, LimitsView limitsView, TextView labelInfo,
            RecyclerView recyclerView, ContentLoadingProgressBar progressBar,
            ConstraintLayout waitingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.limitsView = limitsView;
        this.labelInfo = labelInfo;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.waitingLayout = waitingLayout;
    }

    /**
     * Implementations must store the view model in the viewModel field so getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable PrepaidRefuelViewModel viewModel);

    @Nullable
    public PrepaidRefuelViewModel getViewModel() {
        return viewModel;
    }
}

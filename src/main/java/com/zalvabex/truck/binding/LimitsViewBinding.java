/*
 * Declares the base for a limits panel: header, label and value texts, min, max and unit texts,
 * dividers, an info icon, a list, a progress container and an empty-state text. It holds a
 * nullable RefuelSummaryModel that subclasses apply to those views. The static inflate methods
 * build the panel from the limits_view layout and return it cast to this type.
 */
package com.zalvabex.truck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvabex.truck.station.detail.RefuelSummaryModel;

public abstract class LimitsViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView headerText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout labelContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView infoIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView minText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView maxText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView unitText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView limitsList;
    @NonNull
    public final android.widget.FrameLayout progressContainer;
    @NonNull
    public final android.widget.TextView emptyText;
    @Nullable
    protected RefuelSummaryModel mViewModel;
    /**
     * Stores the fourteen views in the order they are passed, after the base class has been given
     * the root view and the number of local fields it observes.
     */
    protected LimitsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView headerText, androidx.constraintlayout.widget.ConstraintLayout headerContainer, androidx.appcompat.widget.AppCompatTextView labelText, androidx.constraintlayout.widget.ConstraintLayout labelContainer, androidx.appcompat.widget.AppCompatTextView valueText, android.view.View topDivider, android.view.View bottomDivider, androidx.appcompat.widget.AppCompatImageView infoIcon, androidx.appcompat.widget.AppCompatTextView minText, androidx.appcompat.widget.AppCompatTextView maxText, androidx.appcompat.widget.AppCompatTextView unitText, androidx.recyclerview.widget.RecyclerView limitsList, android.widget.FrameLayout progressContainer, android.widget.TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.headerContainer = headerContainer;
        this.labelText = labelText;
        this.labelContainer = labelContainer;
        this.valueText = valueText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.infoIcon = infoIcon;
        this.minText = minText;
        this.maxText = maxText;
        this.unitText = unitText;
        this.limitsList = limitsList;
        this.progressContainer = progressContainer;
        this.emptyText = emptyText;
    }
    /**
     * Implementations apply the model to the views; the base class only declares the field.
     */
    public abstract void setViewModel(@Nullable RefuelSummaryModel viewModel);
    /**
     * Returns whatever was last stored in mViewModel, which is null until a model is set.
     */
    @Nullable
    public RefuelSummaryModel getViewModel() {
        return mViewModel;
    }
    /**
     * Supplies the component registered with DataBindingUtil as the default, so callers without a
     * custom component can use this three-argument form.
     */
    @NonNull
    public static LimitsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast is valid only because the limits_view layout binds to a subclass of this type. When
     * attachToRoot is true, the new view is added to root.
     */
    @NonNull
    @Deprecated
    public static LimitsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LimitsViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zalvabex.truck.crtPartner.R.layout.limits_view, root, attachToRoot, component);
    }
}

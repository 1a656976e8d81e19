/*
 * Declares the view handles and the view-model slot for a card layout made of text views, two
 * buttons, an icon, a divider, guidelines and a nested form binding. A concrete subclass maps the
 * inflated views and passes them up through the protected constructor. It also implements
 * setViewModel, which stores a TransactionViewModel in the shared protected field and binds it to
 * these views.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.TransactionViewModel;

/**
 * Abstract, so only a subclass that knows the layout's binding slots can create it. Callers reach
 * the views through the public final fields, which are fixed once the constructor returns.
 */
public abstract class HeaderCardBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final View divider;
    /**
     * A binding of an included layout rather than a plain view, so its own views and variables are
     * reached through this object.
     */
    @NonNull
    public final FormBinding2 header;
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView rateText;
    @NonNull
    public final AppCompatTextView amountText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView totalText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView noteText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline bottomGuideline;

    /**
     * Written by the subclass's setViewModel. This class offers no getter, so only subclasses and
     * code in the same package read it.
     */
    protected TransactionViewModel viewModel;

    protected HeaderCardBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatTextView titleText, ConstraintLayout rootLayout, Guideline topGuideline, Guideline bottomGuideline, Guideline startGuideline, Guideline endGuideline, Guideline centerGuideline, AppCompatTextView subtitleText, AppCompatTextView captionText, View divider, FormBinding2 header, AppCompatTextView valueText, AppCompatImageView iconImage, AppCompatTextView labelText, AppCompatTextView rateText, AppCompatTextView amountText, AppCompatTextView priceText, AppCompatTextView totalText, AppCompatTextView statusText, AppCompatTextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.centerGuideline = centerGuideline;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.divider = divider;
        this.header = header;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.rateText = rateText;
        this.amountText = amountText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.statusText = statusText;
        this.noteText = noteText;
    }

    /**
     * Each subclass decides whether setting the model registers it for changes or schedules a
     * rebind. The argument may be null.
     */
    public abstract void setViewModel(@Nullable TransactionViewModel ViewModel);
}

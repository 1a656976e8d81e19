/*
 * Holds final references to every view of a station filter form, along with a protected
 * StationFilterViewModel slot. The views include a spinner, groups of icon, row, text, divider and
 * TagLayout views, a RangeSeekBar, buttons, a progress bar and the scrolling containers. The
 * constructor only stores the views it is given. A concrete subclass supplies those views and
 * implements setViewModel. getViewModel just reads the slot back.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.address.search.StationFilterViewModel;
import com.zalvabex.truck.ui.view.RangeSeekBar;
import com.zalvabex.truck.ui.view.TagLayout;

public abstract class FilterFormBinding extends ViewDataBinding {

    /**
     * Only a subclass's setViewModel can fill this. It stays null until then, which is why the
     * getter is marked Nullable.
     */
    protected StationFilterViewModel model;

    /**
     * The public final fields let callers reach views directly. Each stays fixed for the lifetime
     * of the binding.
     */
    public final AppCompatSpinner spinner;
    public final AppCompatImageView statusIcon;
    public final LinearLayout statusRow;
    public final AppCompatTextView statusText;
    public final View statusDivider;
    public final TagLayout statusTags;
    public final AppCompatImageView closeIcon;
    public final LinearLayout typeRow;
    public final AppCompatTextView typeText;
    public final View typeDivider;
    public final TagLayout typeTags;
    public final AppCompatTextView priceText;
    public final View priceDivider;
    public final AppCompatButton submitButton;
    public final AppCompatImageView iconView;
    public final LinearLayoutCompat footer;
    public final AppCompatTextView footerText;
    public final View footerDivider;
    public final TagLayout footerTags;
    public final AppCompatTextView footerLabel;
    public final ConstraintLayout contentLayout;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ProgressBar progressBar;
    public final AppCompatTextView hintText;
    public final RangeSeekBar priceRange;
    public final ConstraintLayout bottomBar;
    public final ScrollView scrollView;
    public final AppCompatButton resetButton;
    public final AppCompatTextView resultText;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable slots a subclass may
     * register. Views are passed by position, so a subclass must keep this exact parameter order.
     */
    protected FilterFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatSpinner spinner, AppCompatImageView statusIcon, LinearLayout statusRow, AppCompatTextView statusText, View statusDivider, TagLayout statusTags, AppCompatImageView closeIcon, LinearLayout typeRow, AppCompatTextView typeText, View typeDivider, TagLayout typeTags, AppCompatTextView priceText, View priceDivider, AppCompatButton submitButton, AppCompatImageView iconView, LinearLayoutCompat footer, AppCompatTextView footerText, View footerDivider, TagLayout footerTags, AppCompatTextView footerLabel, ConstraintLayout contentLayout, Guideline startGuideline, Guideline endGuideline, ProgressBar progressBar, AppCompatTextView hintText, RangeSeekBar priceRange, ConstraintLayout bottomBar, ScrollView scrollView, AppCompatButton resetButton, AppCompatTextView resultText
) {
        // The base class must be initialized first. Every line after it only copies one argument
        // into the matching field.
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.statusIcon = statusIcon;
        this.statusRow = statusRow;
        this.statusText = statusText;
        this.statusDivider = statusDivider;
        this.statusTags = statusTags;
        this.closeIcon = closeIcon;
        this.typeRow = typeRow;
        this.typeText = typeText;
        this.typeDivider = typeDivider;
        this.typeTags = typeTags;
        this.priceText = priceText;
        this.priceDivider = priceDivider;
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.footer = footer;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
        this.footerTags = footerTags;
        this.footerLabel = footerLabel;
        this.contentLayout = contentLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.progressBar = progressBar;
        this.hintText = hintText;
        this.priceRange = priceRange;
        this.bottomBar = bottomBar;
        this.scrollView = scrollView;
        this.resetButton = resetButton;
        this.resultText = resultText;
    }

    /**
     * Returns whatever model holds, which is null before any view model has been set.
     */
    @androidx.annotation.Nullable
    public StationFilterViewModel getViewModel() {
        return model;
    }

    /**
     * Left to the concrete binding for this layout. The getter above sees a value only if that
     * implementation writes the model field.
     */
    public abstract void setViewModel(StationFilterViewModel viewModel);

}

/*
 * Abstract binding for a refuel status view that holds ten views passed in by a subclass
 * constructor, together with the RefuelDetailsViewModel last stored. How the views react to the
 * model is left to each subclass's setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.refuel2.RefuelDetailsViewModel;

public abstract class RefuelStatusBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView statusIcon;
    public final AppCompatButton actionButton;
    public final AppCompatTextView amountText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView stationText;
    public final Guideline startGuideline;
    public final Guideline endGuideline;

    /**
     * Protected so that a subclass's setViewModel can assign it; getViewModel reads it back.
     */
    protected RefuelDetailsViewModel viewModel;

    /**
     * Stores each view exactly as it is passed in. localFieldCount goes to ViewDataBinding and
     * fixes how many observation slots a subclass may register.
     */
    protected RefuelStatusBinding(Object bindingComponent, View root, int localFieldCount,
                                  AppCompatTextView titleText,
                                  AppCompatTextView subtitleText,
                                  AppCompatImageView statusIcon,
                                  AppCompatButton actionButton,
                                  AppCompatTextView amountText,
                                  AppCompatTextView dateText,
                                  AppCompatTextView priceText,
                                  AppCompatTextView stationText,
                                  Guideline startGuideline,
                                  Guideline endGuideline
                                 ) {

        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
        this.actionButton = actionButton;
        this.amountText = amountText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.stationText = stationText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    public abstract void setViewModel(RefuelDetailsViewModel viewModel);

    /**
     * Returns whatever a subclass stored in viewModel, or null until one has been set.
     */
    @androidx.annotation.Nullable
    public RefuelDetailsViewModel getViewModel() {
        return viewModel;
    }
}

/*
 * Declares the view holder for a route-planning screen: final references to its plan and swap
 * buttons, start and destination containers, four guidelines, two LimitsView panels, title,
 * loading bar, error text and root layout. It also holds a FillUpPresenter model slot. The
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding and
 * stores each view. A subclass implements setViewModel and fills the protected field that
 * getViewModel returns.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.refuel2.FillUpPresenter;
import com.zalvabex.truck.ui.view.LimitsView;

public abstract class RoutePlanningBinding extends ViewDataBinding {

    public final AppCompatButton planButton;
    public final FrameLayout startContainer;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final LimitsView startLimits;
    public final LimitsView destinationLimits;
    public final AppCompatTextView titleText;
    public final ContentLoadingProgressBar loadingBar;
    public final AppCompatButton swapButton;
    public final View destinationContainer;
    public final TextView errorText;
    public final ConstraintLayout rootLayout;

    /**
     * Stays null until a subclass's setViewModel stores a presenter; getViewModel reads it
     * directly.
     */
    protected FillUpPresenter mViewModel;

    /**
     * The views arrive in the same order as the parameters and are kept as given, so a subclass
     * must pass them matching this order.
     */
    protected RoutePlanningBinding(Object bindingComponent, View root, int localFieldCount,
                                   AppCompatButton planButton, FrameLayout startContainer, Guideline topGuideline, Guideline bottomGuideline, Guideline startGuideline,
                                   Guideline endGuideline, LimitsView startLimits, LimitsView destinationLimits,
                                   AppCompatTextView titleText, ContentLoadingProgressBar loadingBar, AppCompatButton swapButton, View destinationContainer, TextView errorText,
                                   ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.planButton = planButton;
        this.startContainer = startContainer;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.startLimits = startLimits;
        this.destinationLimits = destinationLimits;
        this.titleText = titleText;
        this.loadingBar = loadingBar;
        this.swapButton = swapButton;
        this.destinationContainer = destinationContainer;
        this.errorText = errorText;
        this.rootLayout = rootLayout;
    }

    /**
     * Subclasses implement this to register the presenter and refresh the views.
     */
    public abstract void setViewModel(FillUpPresenter viewModel);

    /**
     * Returns null until a presenter has been set.
     */
    @androidx.annotation.Nullable
    public FillUpPresenter getViewModel() {
        return mViewModel;
    }
}

/*
 * Declares the abstract data binding base for a panel layout with title and subtitle text, an
 * icon, a primary and a secondary button and two guidelines, driven by a RefuelErrorViewModel. The
 * constructor passes the binding component, root view and observed-field count to ViewDataBinding
 * and then keeps each view in a final field, so callers reach views directly instead of looking
 * them up. Setting the model is left to a subclass, and getViewModel only returns whatever was
 * last stored in the protected mViewModel field.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.refuel2.RefuelErrorViewModel;

@SuppressWarnings("unused")
public abstract class ButtonPanelBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    // variables
    @androidx.annotation.Nullable
    protected RefuelErrorViewModel mViewModel;

    /**
     * Each view argument comes from the subclass's mapping of the inflated layout; localFieldCount
     * sizes the table of observables ViewDataBinding can listen to and has to cover every slot id
     * the subclass later passes to updateRegistration.
     */
    protected ButtonPanelBinding(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount,
        androidx.appcompat.widget.AppCompatTextView titleText,
        androidx.appcompat.widget.AppCompatImageView iconView,
        androidx.appcompat.widget.AppCompatButton primaryButton,
        androidx.appcompat.widget.AppCompatTextView subtitleText,
        androidx.appcompat.widget.AppCompatButton secondaryButton,
        androidx.constraintlayout.widget.Guideline startGuideline,
        androidx.constraintlayout.widget.Guideline endGuideline
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    /**
     * Gets the viewModel.
     * @return The data binding variable.
     */
    @androidx.annotation.Nullable
    public RefuelErrorViewModel getViewModel() {
        // Returns null until a subclass has assigned mViewModel.
        return mViewModel;
    }
    /**
     * Sets the viewModel.
     * @param viewModel The data binding variable.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable RefuelErrorViewModel viewModel);
}

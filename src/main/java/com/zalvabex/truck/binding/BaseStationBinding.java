/*
 * Stores the views of a station screen layout, which a subclass constructor hands in, and declares
 * the model variable that subclasses bind through setModel. The buttons, root layout, included app
 * bar binding, two guidelines and progress bar are final public fields, so callers can reach them
 * directly after inflation.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.truckselection.ChangePasswordViewModel;

public abstract class BaseStationBinding extends ViewDataBinding {

    public final Button mPrimaryButton;
    public final Button mSecondaryButton;
    public final ConstraintLayout mRoot;
    public final FormBinding mAppBar;
    public final Guideline mTopGuideline;
    public final Guideline mBottomGuideline;
    public final ContentLoadingProgressBar mProgressBar;
    /**
     * This class never assigns this field, so it stays null unless a subclass stores the value
     * passed to setModel.
     */
    protected ChangePasswordViewModel mModel;

    public abstract void setModel(ChangePasswordViewModel model);

    protected BaseStationBinding(Object component, View root, int localFieldCount, Button primaryButton, Button secondaryButton, ConstraintLayout rootView, FormBinding appBar, Guideline topGuideline, Guideline bottomGuideline, ContentLoadingProgressBar progressBar) {
        // The view references below are set once here and cannot change afterwards, because every
        // one of them is final.
        super(component, root, localFieldCount);
        this.mPrimaryButton = primaryButton;
        this.mSecondaryButton = secondaryButton;
        this.mRoot = rootView;
        this.mAppBar = appBar;
        this.mTopGuideline = topGuideline;
        this.mBottomGuideline = bottomGuideline;
        this.mProgressBar = progressBar;
    }
}

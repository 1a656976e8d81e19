/*
 * Base binding for a dialog layout with a root ConstraintLayout, positive and negative buttons and
 * a guideline, tied to a PumpSelectionPresenter. The constructor only stores the views after the
 * ViewDataBinding setup, and subclasses implement setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.refuel2.PumpSelectionPresenter;

public abstract class DialogBinding extends ViewDataBinding {
    /**
     * No getter exposes this field. Because it is protected, only subclasses and classes in this
     * package can reach it.
     */
    protected PumpSelectionPresenter mViewModel;

    @NonNull
    public final ConstraintLayout mRoot;
    @NonNull
    public final Button mPositiveButton;
    @NonNull
    public final Guideline mGuideline;
    @NonNull
    public final Button mNegativeButton;

    protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout mRoot,
            Button mPositiveButton, Guideline mGuideline,
            Button mNegativeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.mRoot = mRoot;
        this.mPositiveButton = mPositiveButton;
        this.mGuideline = mGuideline;
        this.mNegativeButton = mNegativeButton;
    }

    /**
     * The only abstract member, so a concrete subclass must implement it.
     */
    public abstract void setViewModel(@Nullable PumpSelectionPresenter viewModel);

}

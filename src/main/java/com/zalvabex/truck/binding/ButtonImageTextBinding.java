/*
 * Base binding for a layout with one button, one image view and one text view, tied to a
 * RedirectPresenter. The constructor only stores the three views after the ViewDataBinding setup.
 * A subclass must implement setViewModel, and getViewModel returns whatever mViewModel holds, so
 * it stays null until a subclass assigns it.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.ui.pincode.RedirectPresenter;

public abstract class ButtonImageTextBinding extends ViewDataBinding {
    /**
     * Protected so the concrete subclass can store the presenter that its setViewModel receives.
     * Nothing in this class reads it except getViewModel.
     */
    protected RedirectPresenter mViewModel;

    @NonNull
    public final Button mButton;
    @NonNull
    public final AppCompatImageView mImage;
    @NonNull
    public final AppCompatTextView mTitle;

    protected ButtonImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button mButton, AppCompatImageView mImage, AppCompatTextView mTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.mButton = mButton;
        this.mImage = mImage;
        this.mTitle = mTitle;

    }

    @Nullable
    public RedirectPresenter getViewModel() {
        return mViewModel;
    }

    /**
     * This class never reads the presenter itself, so how it reaches the views is left entirely to
     * the implementation.
     */
    public abstract void setViewModel(@Nullable RedirectPresenter viewModel);

}

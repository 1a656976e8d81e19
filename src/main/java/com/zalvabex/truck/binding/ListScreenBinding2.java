/*
 * Base binding for a truck selection screen that combines a search field with clear buttons, an
 * input field with a counter text, a list with an empty state and icon, a progress bar, and send,
 * retry and action buttons. The constructor stores each view after the ViewDataBinding setup and
 * holds no other state. A subclass implements setViewModel for the TruckSelectionPresenter, and no
 * getter exposes mViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.truckselection.TruckSelectionPresenter;

public abstract class ListScreenBinding2 extends ViewDataBinding {
    /**
     * Protected so the subclass's setViewModel can keep the presenter; this class never reads it.
     */
    protected TruckSelectionPresenter mViewModel;

    @NonNull
    public final Button mSendButton;
    @NonNull
    public final AppCompatImageButton mClearButton;
    @NonNull
    public final AppCompatImageButton mSearchClearButton;
    @NonNull
    public final AppCompatEditText mSearchField;
    @NonNull
    public final Guideline mGuidelineStart;
    @NonNull
    public final Guideline mGuidelineEnd;
    @NonNull
    public final AppCompatTextView mEmptyText;
    @NonNull
    public final AppCompatImageView mIcon;

    @NonNull
    public final Button mRetryButton;
    @NonNull
    public final ProgressBar mProgress;
    @NonNull
    public final FrameLayout mContainer;
    @NonNull
    public final AppCompatEditText mInputField;
    @NonNull
    public final AppCompatTextView mCounterText;
    @NonNull
    public final View mDivider;
    @NonNull
    public final RecyclerView mList;
    @NonNull
    public final Button mActionButton;

    /**
     * Each argument is assigned to the field of the same name. Several arguments share a type
     * (three Buttons, two image buttons, two edit texts, two guidelines, two text views), so a
     * caller that swaps two of them still compiles but binds the wrong views.
     */
    protected ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            Button mSendButton,
            AppCompatImageButton mClearButton,
            AppCompatImageButton mSearchClearButton,
            AppCompatEditText mSearchField,
            Guideline mGuidelineStart,
            Guideline mGuidelineEnd,
            AppCompatTextView mEmptyText,
            AppCompatImageView mIcon,
            Button mRetryButton,
            ProgressBar mProgress,
            FrameLayout mContainer,
            AppCompatEditText mInputField,
            AppCompatTextView mCounterText,
            View mDivider,
            RecyclerView mList,
            Button mActionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.mSendButton = mSendButton;
        this.mClearButton = mClearButton;
        this.mSearchClearButton = mSearchClearButton;
        this.mSearchField = mSearchField;
        this.mGuidelineStart = mGuidelineStart;
        this.mGuidelineEnd = mGuidelineEnd;
        this.mEmptyText = mEmptyText;
        this.mIcon = mIcon;

        // The retry button, progress bar and container are stored like the rest; this class
        // attaches no listener or visibility logic to them.
        this.mRetryButton = mRetryButton;
        this.mProgress = mProgress;
        this.mContainer = mContainer;
        this.mInputField = mInputField;
        this.mCounterText = mCounterText;
        this.mDivider = mDivider;
        this.mList = mList;
        this.mActionButton = mActionButton;

    }

    /**
     * All behaviour of this screen's views is left to the implementation of this method.
     */
    public abstract void setViewModel(@Nullable TruckSelectionPresenter viewModel);

}

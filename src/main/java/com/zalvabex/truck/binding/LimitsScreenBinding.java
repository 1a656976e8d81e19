/*
 * Base binding for a product selection screen made of a button, three guidelines, a LimitsView, a
 * progress bar, a RecyclerView list and an empty-state text. The constructor stores each view
 * after the ViewDataBinding setup and does nothing else. A subclass implements setViewModel, and
 * getViewModel only returns mViewModel, which stays null until a subclass assigns it.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.refuel2.ProductSelectionViewModel;
import com.zalvabex.truck.ui.view.LimitsView;

public abstract class LimitsScreenBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setViewModel can store the model, which getViewModel then reads
     * back.
     */
    protected ProductSelectionViewModel mViewModel;

    @NonNull
    public final Button mButton;
    @NonNull
    public final Guideline mGuidelineTop;
    @NonNull
    public final Guideline mGuidelineMiddle;
    @NonNull
    public final Guideline mGuidelineBottom;

    @NonNull
    public final LimitsView mLimits;
    @NonNull
    public final ProgressBar mProgress;
    @NonNull
    public final RecyclerView mList;
    @NonNull
    public final AppCompatTextView mEmptyText;

    /**
     * Arguments are assigned to the fields of the same name. The three guidelines share one type,
     * so passing them in the wrong order would still compile.
     */
    protected LimitsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button mButton,
            Guideline mGuidelineTop,
            Guideline mGuidelineMiddle,
            Guideline mGuidelineBottom,
            LimitsView mLimits,
            ProgressBar mProgress,
            RecyclerView mList,
            AppCompatTextView mEmptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.mButton = mButton;
        this.mGuidelineTop = mGuidelineTop;
        this.mGuidelineMiddle = mGuidelineMiddle;
        this.mGuidelineBottom = mGuidelineBottom;

        this.mLimits = mLimits;
        this.mProgress = mProgress;
        this.mList = mList;
        this.mEmptyText = mEmptyText;

    }

    /**
     * This class reads and writes no view itself; all binding of the model to the views is left to
     * the implementation.
     */
    public abstract void setViewModel(@Nullable ProductSelectionViewModel viewModel);

    @Nullable
    public ProductSelectionViewModel getViewModel() {
        return mViewModel;
    }

}

/*
 * Abstract binding base that holds typed references to the views of a refuel-transaction layout,
 * plus its RefuelTransactionViewModel variable. Concrete bindings find the views, pass them up
 * through the constructor in this parameter order, and implement setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.refuel2.RefuelTransactionViewModel;
import com.zalvabex.truck.ui.view.LimitsView;

/**
 * Abstract binding of fragment_info_transaction, bound to a RefuelTransactionViewModel: the
 * limits, the product list with its two buttons (first: cancel, second: confirm), the cancelled
 * note with its button and a progress bar. Views that one folder's layout lacks are null there.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    /**
     * Declared as a plain View, so the layout may use any view class for this button.
     */
    @NonNull
    public final View firstButton;
    @NonNull
    public final View secondButton;
    @Nullable
    public final Guideline guideline;
    @Nullable
    public final Guideline guideline1;
    @Nullable
    public final Guideline guideline2;
    @NonNull
    public final LimitsView limitsView;
    @NonNull
    public final AppCompatTextView canceledText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    public final ConstraintLayout waitingLayout;

    @Bindable
    protected RefuelTransactionViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots that the implementation registers; each
     * view is stored exactly as it is passed in.
     */
    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            View firstButton, View secondButton, Guideline guideline, Guideline guideline1,
            Guideline guideline2, LimitsView limitsView, AppCompatTextView canceledText,
            TextView infoText, AppCompatButton cancelButton, RecyclerView recyclerView,
            ProgressBar progressBar, ConstraintLayout waitingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.limitsView = limitsView;
        this.canceledText = canceledText;
        this.infoText = infoText;
        this.cancelButton = cancelButton;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.waitingLayout = waitingLayout;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable RefuelTransactionViewModel viewModel);

    /**
     * Returns the last model given to setViewModel, or null if none has been set.
     */
    @Nullable
    public RefuelTransactionViewModel getViewModel() {
        return viewModel;
    }
}

/*
 * Holds direct references to the three separators and six text labels of a details layout,
 * together with the PumpProductViewModel bound to it. A concrete subclass passes every view to the
 * constructor, which stores each one in a final field, and implements setViewModel to store the
 * model and bind it.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.PumpProductViewModel;

public abstract class DetailsBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final View separatorTop;
    @NonNull
    public final View separatorMiddle;
    @NonNull
    public final View separatorBottom;
    @NonNull
    public final AppCompatTextView labelTitle;
    @NonNull
    public final AppCompatTextView labelSubtitle;
    @NonNull
    public final AppCompatTextView labelPrice;
    @NonNull
    public final AppCompatTextView labelDate;
    @NonNull
    public final AppCompatTextView labelStatus;
    @NonNull
    public final AppCompatTextView labelCount;

    // variables
    @Nullable
    protected PumpProductViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass watches, and it goes to
     * ViewDataBinding with the root view. The nine views must then follow in exactly this order.
     */
    protected DetailsBinding2(Object bindingComponent, View root, int localFieldCount
            , View separatorTop
            , View separatorMiddle
            , View separatorBottom
            , AppCompatTextView labelTitle
            , AppCompatTextView labelSubtitle
            , AppCompatTextView labelPrice
            , AppCompatTextView labelDate
            , AppCompatTextView labelStatus
            , AppCompatTextView labelCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.separatorTop = separatorTop;
        this.separatorMiddle = separatorMiddle;
        this.separatorBottom = separatorBottom;
        this.labelTitle = labelTitle;
        this.labelSubtitle = labelSubtitle;
        this.labelPrice = labelPrice;
        this.labelDate = labelDate;
        this.labelStatus = labelStatus;
        this.labelCount = labelCount;
    }

    /**
     * Returns the protected field unchanged. It stays null until a subclass assigns it.
     */
    @Nullable
    public PumpProductViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable PumpProductViewModel viewModel);


}

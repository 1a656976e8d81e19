/*
 * Declares the base for a single checked text row that exposes its checked text view and holds a
 * nullable StationPropertyViewModel that subclasses apply.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvabex.truck.viewmodel2.StationPropertyViewModel;

public abstract class CheckedItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckedTextView checkedText;
    @Nullable
    protected StationPropertyViewModel mViewModel;
    protected CheckedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckedTextView checkedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedText = checkedText;
    }
    @Nullable
    public StationPropertyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel returns mViewModel, so an implementation must store the model there for the
     * getter to return it.
     */
    public abstract void setViewModel(@Nullable StationPropertyViewModel viewModel);
}

/*
 * Holds the single icon view of a layout and an AcceptedCardViewModel slot; subclasses set the
 * model and this class exposes it for reading.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.AcceptedCardViewModel;

public abstract class IconBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    protected AcceptedCardViewModel mViewModel;

    protected IconBinding(Object bindingComponent, View root, int localFieldCount,
                          AppCompatImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

    /**
     * Returns whatever the subclass last stored, or null before any model is set.
     */
    @androidx.annotation.Nullable
    public AcceptedCardViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(AcceptedCardViewModel viewModel);
}

/*
 * Gives a product row a title and subtitle text view and a ProductItemViewModel slot.
 * TitleSubtitleBinding fills these from its bindings array and writes the slot in its
 * setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.ProductItemViewModel;

public abstract class ItemTitleBinding extends ViewDataBinding {

    protected ProductItemViewModel model;

    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;

    protected ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title, AppCompatTextView subtitle
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(ProductItemViewModel viewModel);

    /**
     * Returns null until setViewModel has stored a model.
     */
    @androidx.annotation.Nullable
    public ProductItemViewModel getViewModel() {
        return model;
    }

}

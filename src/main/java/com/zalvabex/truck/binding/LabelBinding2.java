package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of pin_del_item_layout: one text label (the pin pad's delete key), set through
 * the label variable.
 */
public abstract class LabelBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView labelText;

    @Bindable
    protected String mLabel;

    protected LabelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return mLabel;
    }
}

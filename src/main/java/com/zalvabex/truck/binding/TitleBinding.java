/*
 * Abstract binding for a layout with a single title text view. It keeps the bound string in a
 * protected field that a subclass's setText writes and getText returns.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;

    protected String text;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setText(@Nullable String DetailText);

    @Nullable public String getText() { return text; }
}

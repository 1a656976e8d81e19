/*
 * Abstract base for a binding with an action button, a title text view and an icon view, exposed
 * as final fields. It also holds a bindable text value that subclasses apply through setTitle.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextActionBinding extends ViewDataBinding {

    @Nullable
    public final AppCompatButton okButton;
    @Nullable
    public final AppCompatTextView titleView;
    @Nullable
    public final AppCompatImageView iconView;

    @Bindable
    protected String mText;

    protected TextActionBinding(Object component, View root_, int IncludeActionButtonViewRoot
        , AppCompatButton actionButton
        , AppCompatTextView titleView
        , AppCompatImageView iconView
    ) {
        super(component, root_, IncludeActionButtonViewRoot
               );
        // The button passed in as actionButton is exposed under the name okButton.
        this.okButton = actionButton;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    public abstract void setTitle(@Nullable String value);
}

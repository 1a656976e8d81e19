/*
 * Declares the base for a layout with a message text, an icon and a positive and a negative
 * button. It keeps direct references to those four views and two nullable string fields for
 * subclasses to fill.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActionButtonsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton negativeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton positiveButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @Nullable
    protected String mSecondaryText;
    @Nullable
    protected String mPrimaryText;
    /**
     * Hands the root view and the count of observed local fields to ViewDataBinding first, then
     * stores the four views passed in.
     */
    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView messageText, androidx.appcompat.widget.AppCompatButton negativeButton, androidx.appcompat.widget.AppCompatButton positiveButton, androidx.appcompat.widget.AppCompatImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.iconImage = iconImage;
    }
}

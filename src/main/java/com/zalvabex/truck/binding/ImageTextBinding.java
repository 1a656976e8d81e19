/*
 * Exposes a guideline, an icon and a text label from one layout, with a title string that
 * subclasses store and bind through setTitle.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final Guideline guideline;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    /**
     * Protected so the implementing subclass can keep the value passed to setTitle; it is null
     * until then.
     */
    protected String mTitle;

    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount,
                               Guideline guideline, AppCompatImageView icon, AppCompatTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setTitle(String title);
}

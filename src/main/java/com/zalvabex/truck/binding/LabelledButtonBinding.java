/*
 * Abstract data-binding base for a screen with a label, two buttons, a logo and an urgent-call
 * image, plus bindable title and subtitle strings. The views are fixed at construction and never
 * change. Subclasses implement both setters, and the getters here return whatever the protected
 * fields hold, which is null until a subclass stores a value.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LabelledButtonBinding extends ViewDataBinding {

    public final AppCompatTextView label;

    public final AppCompatButton okButton;

    public final AppCompatButton positiveButton;

    public final AppCompatImageView logo;

    public final ImageView urgentCallButton;

    @Bindable
    protected String subtitle;

    @Bindable
    protected String title;
    
    /**
     * Argument order differs from field order: the first button is positive, the second is the ok
     * (negative) button, and the urgent-call button comes before the logo.
     */
    protected LabelledButtonBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ImageView imageView, AppCompatImageView appCompatImageView) {
        super(obj, view, i);
        this.label = appCompatTextView;
        this.positiveButton = appCompatButton;
        this.okButton = appCompatButton2;
        this.urgentCallButton = imageView;
        this.logo = appCompatImageView;
    }

    /**
     * Left to subclasses, which must store the value in subtitle (and title for setTitle) for the
     * matching getter to return it.
     */
    public abstract void setSubtitle( @Nullable String str);

    public abstract void setTitle( @Nullable String str);

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public String getTitle() {
        return title;
    }
}

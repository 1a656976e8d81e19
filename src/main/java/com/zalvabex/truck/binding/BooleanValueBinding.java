/*
 * Abstract base for a binding with one bindable Boolean. getSelected returns the stored value,
 * which may be null, and each subclass decides how setSelected stores and applies a new value.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BooleanValueBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mValue;

    protected BooleanValueBinding(Object component, View root_, int DynamicViewGroup2ViewRoot) {
        super(component, root_, DynamicViewGroup2ViewRoot
               );
    }

    @Nullable
    public Boolean getSelected() {
        return mValue;
    }

    public abstract void setSelected(@Nullable Boolean value);
}

/*
 * Abstract base for a binding with one bindable ToggleItemViewModel field. Subclasses store the
 * field and bind it.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.ToggleItemViewModel;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    @Bindable
    protected ToggleItemViewModel layoutModel;

    protected SingleLayoutBinding(Object component, View root_, int bindingViewGroupViewRoot) {
        // The int is passed to ViewDataBinding as the number of observable slots.
        super(component, root_, bindingViewGroupViewRoot
               );
    }
}

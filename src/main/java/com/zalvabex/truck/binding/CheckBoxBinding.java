/*
 * Declares the abstract data binding base for a layout holding a single AppCompatCheckBox, driven
 * by a LanguageSelectionViewModel. The constructor stores the checkbox after ViewDataBinding is
 * set up, and getViewModel reads back mViewModel, which only a subclass assigns, so it is null
 * until then.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.LanguageSelectionViewModel;

@SuppressWarnings("unused")
public abstract class CheckBoxBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    // variables
    @androidx.annotation.Nullable
    protected LanguageSelectionViewModel mViewModel;

    /**
     * The checkbox reference is final and fixed for the life of the binding.
     */
    protected CheckBoxBinding(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount,
        androidx.appcompat.widget.AppCompatCheckBox checkBox
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }

    @androidx.annotation.Nullable
    public LanguageSelectionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Set the viewModel variable to {@code viewModel}
     * @param viewModel The variable value to set.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable LanguageSelectionViewModel viewModel);
}

/*
 * Declares the abstract data binding base for a label-and-value row inside a ConstraintLayout
 * container with a guideline, driven by a ProductStyleViewModel and a nullable Integer label
 * color. The constructor stores the four views after ViewDataBinding is set up. A subclass
 * implements both setters, and the two getters return the protected fields as that subclass last
 * stored them, null until then.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.ProductStyleViewModel;

@SuppressWarnings("unused")
public abstract class ValueRowBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;
    // variables
    @androidx.annotation.Nullable
    protected Integer mLabelColor;
    @androidx.annotation.Nullable
    protected ProductStyleViewModel mViewModel;

    /**
     * localFieldCount is passed through unchanged, and the view arguments are kept as given with
     * no null checks here.
     */
    protected ValueRowBinding(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount,
        androidx.constraintlayout.widget.Guideline guideline,
        androidx.appcompat.widget.AppCompatTextView labelText,
        androidx.constraintlayout.widget.ConstraintLayout container,
        androidx.appcompat.widget.AppCompatTextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.labelText = labelText;
        this.container = container;
        this.valueText = valueText;
    }

    /**
     * Set the labelColor variable to {@code labelColor}
     * @param labelColor The variable value to set.
     */
    public abstract void setLabelColor(@androidx.annotation.Nullable Integer labelColor);

    /**
     * Set the viewModel variable to {@code viewModel}
     * @param viewModel The variable value to set.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable ProductStyleViewModel viewModel);

    /**
     * A null result means no color has been stored; unboxing it directly would throw.
     */
    @androidx.annotation.Nullable public Integer getLabelColor() { return mLabelColor; }

    @androidx.annotation.Nullable public ProductStyleViewModel getViewModel() { return mViewModel; }
}

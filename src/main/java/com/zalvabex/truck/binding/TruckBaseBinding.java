/*
 * Abstract base for bindings that show a Truck through three text views and two guidelines.
 * Subclasses supply the five view references once through the constructor and must implement
 * setTruck, while getTruck returns whatever truck is currently held.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.model.Truck;

public abstract class TruckBaseBinding extends ViewDataBinding {

    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final AppCompatTextView tertiaryText;
    /**
     * Null until assigned, which is why getTruck is marked Nullable.
     */
    protected Truck truck;

    protected TruckBaseBinding(Object o1, View root, int index, Guideline guidelineStart, Guideline guidelineEnd, AppCompatTextView primaryText, AppCompatTextView secondaryText, AppCompatTextView tertiaryText) {
        super(o1, root, index);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setTruck(Truck truck);

    @androidx.annotation.Nullable public Truck getTruck() { return truck; }
}

/*
 * Binds a single nullable Boolean to an image view, showing the active pin drawable when it is
 * true and the plain pin drawable otherwise. setSelected or setVariable store the value in the
 * inherited mValue, set bit 0x1 of dirtyFlags and request a rebind, and invalidateAll sets bit
 * 0x2. executeBindings then takes and clears the flags under the object lock and applies the
 * drawable if either bit is set. No observables are tracked, so only explicit setter calls or
 * invalidation refresh the icon.
 */
package com.zalvabex.truck.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;

public class PinPointBinding extends BooleanValueBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = null;
    }

    /**
     * Starts as -1, so every bit is set and the first pass binds everything; 0x1 marks a changed
     * value and 0x2 a full rebind.
     */
    private long dirtyFlags = -1L;


    public PinPointBinding(DataBindingComponent bindingComponent, View root) {
        // Two view slots are mapped, 0 for the root FrameLayout and 1 for the icon, both found by
        // binding tag because no id table is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private PinPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings_) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
        );
        this.root = (android.widget.FrameLayout) bindings_[0];
        this.root.setTag(null);
        this.iconView = (androidx.appcompat.widget.AppCompatImageView) bindings_[1];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; a non-Boolean value throws ClassCastException at the
        // cast, and any other id returns false.
        if (1 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(java.lang.Boolean Selected) {
        this.mValue = Selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Drawable viewAndroidkDrawablePinPointViewAndroidkDrawablePinPoint = null;
        Boolean selected = mValue;

        boolean selectedBooleanBoxed = false;


        if ((dirtyFlags & 0x3L) != 0L) {

            // safeUnbox turns null into false, so setSelected(null) shows R.drawable.pin_point.
            selectedBooleanBoxed = ViewDataBinding.safeUnbox(selected);

            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= (selectedBooleanBoxed) ? 0x8L : 0x4L;
            }


                viewAndroidkDrawablePinPointViewAndroidkDrawablePinPoint = (selectedBooleanBoxed) ? (AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.pin_point_active)) : (AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.pin_point));
        }
        if ((dirtyFlags & 0x3L) != 0L) {

            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewAndroidkDrawablePinPointViewAndroidkDrawablePinPoint);
        }
    }

private final FrameLayout root;

private final AppCompatImageView iconView;

}

/*
 * Binds a ToggleItemViewModel, read from the inherited layoutModel field, to a row made of a
 * ConstraintLayout and a text label. The label shows the item's name, and the row's background
 * drawable depends on whether the item is selected. One local observable slot is reserved, and a
 * whole-object change reported in it marks the row dirty; invalidateAll marks a full rebind.
 * executeBindings reads the model only when either bit is set and then writes the background and
 * the text together.
 */
package com.zalvabex.truck.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.ToggleItemViewModel;

public class RouteItemBinding2 extends SingleLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = null;
    }

    /**
     * Starts with every bit set; 0x1 marks a model change and 0x2 a full rebind.
     */
    private long dirtyFlags = -1L;


    public RouteItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root row and slot 1 the label, both found by binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private RouteItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings_) {
        // One local field slot is reserved; onFieldChange treats slot 0 as the model.
        super(bindingComponent, root, 1
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings_[0];
        this.root.setTag(null);
        this.labelView = (android.widget.TextView) bindings_[1];
        this.labelView.setTag(null);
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for every id without storing anything, so the model reaches executeBindings
        // only through layoutModel.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRouteChanged((ToggleItemViewModel) object, fieldId);
            }
        return false;
    }
    private boolean onRouteChanged(ToggleItemViewModel RouteItem, int fieldId) {
            // Only fieldId 0, a change of the whole object, sets 0x1; notifications for single
            // properties return false and cause no rebind.
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean routeItemIsSelected = false;
        ToggleItemViewModel vm = this.layoutModel;

        java.lang.String routeItemName = null;
        Drawable viewAndroidkDrawableRootLayoutAndroidkDrawableColorWhite = null;


        if ((dirtyFlags & 0x3L) != 0L) {

                // With a null model, selection stays false and the name null, so the row gets the
                // R.drawable.colorWhite background and the label is given null text.
                if (vm != null) {
                    routeItemIsSelected = vm.isSelected();
                    routeItemName = vm.getName();
                }
                if((dirtyFlags & 0x3L) != 0L) {
                    if(routeItemIsSelected) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // Example: a selected item named A gets R.drawable.routeRootLayout and shows A;
                // after it is unselected and a whole-object change is reported, the next pass
                // swaps in R.drawable.colorWhite.
                viewAndroidkDrawableRootLayoutAndroidkDrawableColorWhite = AppCompatResources.getDrawable(this.root.getContext(), (routeItemIsSelected) ? R.drawable.routeRootLayout : R.drawable.colorWhite);
        }
        if ((dirtyFlags & 0x3L) != 0L) {

            // Background and text share the same 0x3 test, so any model notification or
            // invalidation refreshes both.
            ViewBindingAdapter.setBackground(this.root, viewAndroidkDrawableRootLayoutAndroidkDrawableColorWhite);
            TextViewBindingAdapter.setText(this.labelView, routeItemName);
        }
    }

private final ConstraintLayout root;

private final TextView labelView;

}

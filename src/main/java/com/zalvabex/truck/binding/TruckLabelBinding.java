/*
 * Shows a Truck in a label layout: its license plate goes into tertiaryText, and whether a claim
 * is allowed picks the colors of secondaryText and tertiaryText and shows primaryText only when
 * claims are not allowed. Nothing is observed, so views update only after setTruck or
 * invalidateAll sets a dirty bit and requests a rebind; executeBindings then reads the truck once
 * and writes all four view properties.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.Truck;

public class TruckLabelBinding extends TruckBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so only the root and the three tagged views fill the four binding slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TruckLabelBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TruckLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, and the two leading view arguments are null, so those inherited
        // fields stay null here.
        super(bindingComponent, root, 0
            , null
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and 0x1 a new truck; both fall in the 0x3 mask
                // that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTruck(@androidx.annotation.Nullable Truck Truck) {
        // The truck is not registered as an observable, so changing values inside the same Truck
        // object does not update the views; setTruck has to be called again.
        this.truck = Truck;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setTruck((Truck) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so there is never a field change to handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean truckClaimAllowedUnboxed = false;
        boolean truckClaimNotAllowed = false;
        int secondaryTextColor = 0;
        java.lang.Boolean truckClaimAllowed = null;
        java.lang.String truckLicensePlate = null;
        com.zalvabex.truck.model.Truck truck = this.truck;
        int truckClaimAllowedPrimaryTextVisibilityInt = 0;
        int tertiaryTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null truck both the plate and claimAllowed stay null.
                if (truck != null) {
                    // read truck.licensePlate
                    truckLicensePlate = truck.getLicensePlate();
                    // read truck.claimAllowed
                    truckClaimAllowed = truck.getClaimAllowed();
                }


                // read Boolean.valueOf(truck.claimAllowed)
                truckClaimAllowedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(truckClaimAllowed);
            if((dirtyFlags & 0x3L) != 0) {
                if(truckClaimAllowedUnboxed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read Boolean.valueOf(truck.claimAllowed) ? @color/select_truck_label_color : @color/select_truck_no_allowed_label_color
                secondaryTextColor = ((truckClaimAllowedUnboxed) ? (getColorFromResource(secondaryText, R.color.select_truck_label_color)) : (getColorFromResource(secondaryText, R.color.select_truck_no_allowed_label_color)));


                // read !Boolean.valueOf(truck.claimAllowed)
                truckClaimNotAllowed = !truckClaimAllowedUnboxed;


                // read Boolean.valueOf(truck.claimAllowed) ? @color/select_truck_value_color : @color/select_truck_no_allowed_value_color
                tertiaryTextColor = ((truckClaimAllowedUnboxed) ? (getColorFromResource(tertiaryText, R.color.select_truck_value_color)) : (getColorFromResource(tertiaryText, R.color.select_truck_no_allowed_value_color)));
            if((dirtyFlags & 0x3L) != 0) {
                if(truckClaimNotAllowed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read !Boolean.valueOf(truck.claimAllowed) ? View.VISIBLE : View.GONE
                truckClaimAllowedPrimaryTextVisibilityInt = (truckClaimNotAllowed) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // All four writes happen together because each depends on the same truck value; a null
        // plate leaves tertiaryText showing no text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryText.setVisibility(truckClaimAllowedPrimaryTextVisibilityInt);
            this.secondaryText.setTextColor(secondaryTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, truckLicensePlate);
            this.tertiaryText.setTextColor(tertiaryTextColor);
        }
    }
}

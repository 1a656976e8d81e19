/*
 * Shows a Truck's license plate and colours two texts according to whether the truck allows a
 * claim. Nothing is observed: the binding has no observable slots, so only setTruck (bit 0x1) and
 * invalidateAll (bit 0x2) cause a rebind. Changes inside the Truck object therefore appear only
 * after setTruck or invalidateAll is called again. executeBindings takes and clears the bits and
 * recomputes all four view updates together.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;

public class TruckDetailBinding extends TruckBaseBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * The two guidelines are found by id into slots 4 and 5; slots 0 to 3 are the root and three
	 * texts, found by binding tags.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.guideline_left, 4);
		sViewsWithIds.put(R.id.guideline_right, 5);
	}
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	private long mDirtyFlags = -1;

	public TruckDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private TruckDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero local observable slots, which is why onFieldChange has nothing to handle.
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.Guideline) bindings[4]
			, (androidx.constraintlayout.widget.Guideline) bindings[5]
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
				// 2 is 0x2, the full-rebind bit.
				mDirtyFlags = 2;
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
	public void setTruck(com.zalvabex.truck.model.Truck Truck) {
		// Stored without updateRegistration, so the binding does not listen to property changes of
		// the Truck.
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
		// Variable id 30 is the truck; other ids return false.
		if (30 == variableId) {
			setTruck((com.zalvabex.truck.model.Truck) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No slots are registered, so no field change ever marks this binding dirty.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshots and clears the flags under the lock, so a setTruck during the update sets new
		// bits for another pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
        com.zalvabex.truck.model.Truck viewModel = truck;
        int secondaryTextAndroidColorTruckClaimAllowedSecondaryTextAndroidColorTruckNoClaimAllowedSecondaryText = 0;
        java.lang.Boolean truckClaimAllowed = null;
        java.lang.String viewModelLicensePlate = null;
        int PrimaryTextVISIBLEPrimaryTextGONEPrimaryText = 0;
        int tertiaryTextAndroidColorTruckClaimAllowedTertiaryTextAndroidColorTruckNoClaimAllowedTertiaryText = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxTruckClaimAllowed = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null truck leaves claimAllowed null, and safeUnbox turns null into false, so
                // the truck is treated as not allowing a claim.
                if (viewModel != null) {
                    // read truck.licensePlate
                    viewModelLicensePlate = viewModel.getLicensePlate();
                    // read truck.claimAllowed
                    truckClaimAllowed = viewModel.getClaimAllowed();
                }


                // read safeUnbox(truck.claimAllowed)
                androidxDatabindingViewDataBindingSafeUnboxTruckClaimAllowed = ViewDataBinding.safeUnbox(truckClaimAllowed);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTruckClaimAllowed) {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


            // read safeUnbox(truck.claimAllowed) ? @color/select_truck_label_color : @color/select_truck_no_allowed_label_color
            secondaryTextAndroidColorTruckClaimAllowedSecondaryTextAndroidColorTruckNoClaimAllowedSecondaryText = androidxDatabindingViewDataBindingSafeUnboxTruckClaimAllowed ? getColorFromResource(this.secondaryText, R.color.select_truck_label_color) : getColorFromResource(this.secondaryText, R.color.select_truck_no_allowed_label_color);
            // read safeUnbox(truck.claimAllowed) ? @color/select_truck_value_color : @color/select_truck_no_allowed_value_color
            tertiaryTextAndroidColorTruckClaimAllowedTertiaryTextAndroidColorTruckNoClaimAllowedTertiaryText = androidxDatabindingViewDataBindingSafeUnboxTruckClaimAllowed ? getColorFromResource(this.tertiaryText, R.color.select_truck_value_color) : getColorFromResource(this.tertiaryText, R.color.select_truck_no_allowed_value_color);
            // The flag is inverted in place only after both colours are picked, so from here on it
            // means the claim is not allowed. Moving this line above the colour lines would swap
            // the colours.
            androidxDatabindingViewDataBindingSafeUnboxTruckClaimAllowed = !androidxDatabindingViewDataBindingSafeUnboxTruckClaimAllowed;
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTruckClaimAllowed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // the primary text is only shown while the claim is not allowed
            PrimaryTextVISIBLEPrimaryTextGONEPrimaryText = androidxDatabindingViewDataBindingSafeUnboxTruckClaimAllowed ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, claimAllowed true gives the normal label and value colours and a GONE
            // primary text; false or null gives the no-allowed colours and a VISIBLE primary text.
            this.primaryText.setVisibility(PrimaryTextVISIBLEPrimaryTextGONEPrimaryText);
            this.secondaryText.setTextColor(secondaryTextAndroidColorTruckClaimAllowedSecondaryTextAndroidColorTruckNoClaimAllowedSecondaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, viewModelLicensePlate);
            this.tertiaryText.setTextColor(tertiaryTextAndroidColorTruckClaimAllowedTertiaryTextAndroidColorTruckNoClaimAllowedTertiaryText);
        }
	}
}

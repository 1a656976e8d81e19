/*
 * Binds a product row's views to a ProductItemViewModel. The name goes to titleText, and the
 * fuelOrAdBlue flag decides whether a formatted quantity subtitle or an icon is shown.
 * setViewModel and the model's change callback set bits in mDirtyFlags and request a rebind;
 * executeBindings then snapshots and clears them, reads the model, and writes text and visibility.
 * Only two outside bits exist: 0x1 for a model change or replacement and 0x2 for invalidateAll.
 * Either one refreshes every view.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.ProductItemViewModel;

public class QuantityNameBinding extends PartnerInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * sViewsWithIds is null, so no view is looked up by id. All four slots of the bindings array
     * are filled by mapBindings from the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatImageView iconView;

    public QuantityNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuantityNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives observation slot 0 to the model, matching the single case in
        // onFieldChange. Slots 1 and 2 go to the base class as the title and subtitle text views.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (AppCompatImageView) bindings[3];
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones initial flag value. Since executeBindings
                // tests only mask 0x3, this still forces a full refresh on the first pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((ProductItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(ProductItemViewModel Model, int fieldId) {
        // Only fieldId 0 marks the model dirty. Other property ids return false and trigger no
        // rebind, so the row only updates on whole-model notifications or a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 33 is accepted. Any other id returns false without touching the
        // binding.
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductItemViewModel ViewModel) {
        // Registering slot 0 before storing the model routes its later notifications to
        // onModelChanged. Bit 0x1 then makes the next pass re-read name, quantity and
        // fuelOrAdBlue.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change arriving mid-pass sets a
        // fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductItemViewModel viewModel = mViewModel;
        boolean value4 = false;
        String viewModelNameQuantity1 = null;
        String stringFormatSubtitleTextGetResourcesGetStringRStringQuantityPatternViewModelGetQuantity2 = null;
        String viewModelName1 = null;
        int valueViewVISIBLEViewGONE3 = 0;
        int valueViewGONEViewVISIBLE0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, name and quantity stay null and fuelOrAdBlue stays false. The
                // icon therefore shows, the subtitle is GONE, and the title gets null text.
                if (viewModel != null) {
                    // read Model.quantity
                    viewModelNameQuantity1 = viewModel.getQuantity();
                    // read Model.name
                    viewModelName1 = viewModel.getName();
                    // read Model.fuelOrAdBlue
                    value4 = viewModel.isFuelOrAdBlue();
                }
            // After this branch, the subtitle text is built with String.format from the
            // quantity_pattern string resource and the quantity. It is built whether or not the
            // subtitle ends up visible.
            if((dirtyFlags & 0x3L) != 0) {
                if(value4) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read String.format(subtitleText.getResources().getString(R.string.quantity_pattern), Model.quantity)
                stringFormatSubtitleTextGetResourcesGetStringRStringQuantityPatternViewModelGetQuantity2 = String.format(subtitleText.getResources().getString(R.string.quantity_pattern), viewModelNameQuantity1);


                // read Model.fuelOrAdBlue ? View.VISIBLE : View.GONE
                valueViewVISIBLEViewGONE3 = ((value4) ? (View.VISIBLE) : (View.GONE));
            // The icon always takes the opposite visibility of the subtitle. fuelOrAdBlue true
            // gives subtitle VISIBLE and icon GONE; false gives the reverse, so exactly one of the
            // two shows.
            if((dirtyFlags & 0x3L) != 0) {
                if(!value4) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Model.fuelOrAdBlue ? View.GONE : View.VISIBLE
                valueViewGONEViewVISIBLE0 = ((value4) ? (View.GONE) : (View.VISIBLE));
        }
        // All four views are written together because both possible bits mean a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelName1);
            this.iconView.setVisibility(valueViewGONEViewVISIBLE0);
            TextViewBindingAdapter.setText(this.subtitleText, stringFormatSubtitleTextGetResourcesGetStringRStringQuantityPatternViewModelGetQuantity2);
            this.subtitleText.setVisibility(valueViewVISIBLEViewGONE3);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

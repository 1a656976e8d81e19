/*
 * Binds a ProductItemViewModel to a row with a title, a subtitle and an icon. The name goes into
 * the title and the quantity into the subtitle. isFuelOrAdBlue() picks which of the subtitle and
 * the icon is visible. Only the view model itself is observed: bit 0x1 marks a view model change
 * and 0x2 a full invalidation. Both bits lead executeBindings to reread all three values and
 * update every view.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.ProductItemViewModel;

public class TitleSubtitleBinding extends ItemTitleBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray views;
    /**
     * Starts with every bit set. The constructor then replaces it with 0x2 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    /**
     * Held only in this class because ItemTitleBinding has no field for the icon.
     */
    private final AppCompatImageView iconView;
    static {
        includes = null;
        views = null;
    }
    public TitleSubtitleBinding(DataBindingComponent bindingComponent, View view) {
        // Four entries: root, title, subtitle and icon, all found by tag. No includes or id-only
        // views exist here.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, views));
    }

    /**
     * Slot 0 holds the view model. A whole-object change (fieldId 0) marks 0x1, which makes the
     * next pass reread name, quantity and isFuelOrAdBlue().
     */
    private boolean onChangeViewModel(ProductItemViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= (long) 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which on its own satisfies the 0x3 checks, so every view is
                // refreshed.
                dirtyFlags = (long) 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProductItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ProductItemViewModel ViewModel) {
        // Replaces whatever object was in slot 0, so only the latest view model sends change
        // events.
        updateRegistration(0, ViewModel);
        this.model = ViewModel;
        synchronized(this) {
            dirtyFlags |= (long) 1;
        }
        // 33 is the same id that setVariable accepts for this view model.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((ProductItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock keeps changes made during the pass for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelQuantity = null;
        int viewModelIsFuelOrAdBlueViewVISIBLEViewViewVISIBLEViewGone = 0;
        ProductItemViewModel viewModel = model;
        boolean viewModelIsFuelOrAdBlue = false;
        int viewModelIsFuelOrAdBlueViewGoneViewVISIBLE = 0;
        java.lang.String viewModelName = null;

        // Both 0x1 and 0x2 lead here, so any pass recomputes all three values together.
        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null view model, name and quantity stay null and the flag stays
                    // false, so the icon shows and the subtitle is hidden.
                    if (viewModel != null) {
                        // read viewModel.quantity
                        viewModelQuantity = viewModel.getQuantity();
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                        // read viewModel.isFuelOrAdBlue()
                        viewModelIsFuelOrAdBlue = viewModel.isFuelOrAdBlue();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsFuelOrAdBlue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isFuelOrAdBlue() ? View.VISIBLE : View.GONE
                    viewModelIsFuelOrAdBlueViewVISIBLEViewViewVISIBLEViewGone = ((viewModelIsFuelOrAdBlue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsFuelOrAdBlue) {
                            dirtyFlags |= 0x4L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.isFuelOrAdBlue() ? View.GONE : View.VISIBLE
                    viewModelIsFuelOrAdBlueViewGoneViewVISIBLE = ((viewModelIsFuelOrAdBlue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelName);
            // The icon and subtitle take opposite visibilities. Example: when isFuelOrAdBlue() is
            // true, the subtitle is VISIBLE and the icon GONE. When it is false, the icon is
            // VISIBLE and the subtitle GONE.
            this.iconView.setVisibility(viewModelIsFuelOrAdBlueViewGoneViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelQuantity);
            this.subtitle.setVisibility(viewModelIsFuelOrAdBlueViewVISIBLEViewViewVISIBLEViewGone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    private TitleSubtitleBinding(DataBindingComponent bindingComponent, View view,
                                 Object[] bindings) {
        // 1 observable slot. bindings[1] becomes the title and bindings[2] the subtitle, matching
        // ItemTitleBinding's constructor order.
        super(bindingComponent, view, 1
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (AppCompatImageView) bindings[3];
        this.iconView.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(view);
        // Sets 0x2 and schedules the first pass, so all views show the view model's values as soon
        // as one is set.
        invalidateAll();
    }

}

/*
 * Binds a ToggleItemViewModel to a row layout: the root ConstraintLayout's background reflects
 * whether the item is selected, the title text shows the name, and the icon is visible only while
 * the model's checked flag is true. Change callbacks and invalidateAll OR bits into mDirtyFlags
 * under the object's lock. executeBindings takes and clears those bits in one locked step, then
 * writes only the views whose bits were set. The checked ObservableField is registered as observed
 * slot 0 on each rebind, so its later changes come back through onFieldChange.
 */
package com.zalvabex.truck.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.ToggleItemViewModel;

public class CheckIconBinding extends ImageTextBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, guarded by synchronized(this); executeBindings reads and clears them
     * together, so a change that arrives during a bind is kept for the next pass.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    public CheckIconBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns an array of 4 views; index 3 is found by id through sViewsWithIds,
        // and the constructor below casts each index to the superclass's view fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private CheckIconBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 2 is the number of observed slots, 0 for the checked field and 1 for the view model,
        // matching the indices tested in onFieldChange.
        super(bindingComponent, view, 2, (ImageView) objArr[3], (View) objArr[2], (TextView) objArr[1]);
        long j = -1;
        // -1 sets every bit so the binding starts fully dirty; invalidateAll below then replaces
        // it with 4.
        this.mDirtyFlags = j;
        // Clears the tags the layout used for binding lookup once the views are mapped.
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the invalidate-all bit; executeBindings masks with 7 and 6, and both include
            // it, so the icon, background and title are all rewritten.
            this.mDirtyFlags = 4;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // i is the slot index given to updateRegistration: 0 for the checked field, 1 for the view
        // model; any other index returns false.
        if (i == 0) {
            return onChangeChecked((ObservableField) obj, i2);
        } else if (i == 1) {
            return onChangeViewModel((ToggleItemViewModel) obj, i2);
        }
        return false;
    }

    private boolean onChangeChecked(ObservableField<Boolean> observableField, int i) {
        // Only field id 0 marks the bit; any other id returns false and triggers no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModel(ToggleItemViewModel selectableViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // dirty bits: 0x1 checked state, 0x2 view model, 0x4 invalidate all
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        final ToggleItemViewModel model = viewModel;
        // Mask 7 covers the checked, view-model and invalidate-all bits, so the icon is recomputed
        // when any of them is set.
        final long flagsModel = j & 7;
        int iconCheckVisibility = 0;
        String modelName = null;
        Drawable background = null;
        if (flagsModel != 0) {
            ObservableField<Boolean> checked = model != null ? model.getChecked() : null;
            // Registering on each pass keeps slot 0 on the current model's checked field; a null
            // model registers null.
            updateRegistration(0, checked);
            // safeUnbox turns a null Boolean into false, so a missing model or an unset field
            // hides the icon.
            boolean toggled = safeUnbox(checked != null ? checked.get() : null);

            if (flagsModel != 0) {
                j |= toggled ? 0x10 : 0x8;
            }
            int checkedVisibility = toggled ? View.VISIBLE : View.GONE;

            // Mask 6 leaves out the checked bit, so a checked-only change skips the drawable
            // lookup and the title. Example: j = 1 gives 1 & 6 = 0, so only the icon is written.
            final long itemIsSelected = j & 6;
            if (itemIsSelected != 0) {
                boolean selected = false;
                if (model != null) {
                    selected = model.isSelected();
                    modelName = model.getName();
                }
                if (itemIsSelected != 0) {
                    j |= selected ? 0x40 : 0x20;
                }
                // A selected item gets R.drawable.routeRootLayout and any other gets
                // R.drawable.colorWhite; a null model counts as not selected.
                background = AppCompatResources.getDrawable(this.mboundView0.getContext(), selected ? R.drawable.routeRootLayout : R.drawable.colorWhite);
            }
            iconCheckVisibility = checkedVisibility;
        }

        if ((j & 7) != 0) {
            this.icon.setVisibility(iconCheckVisibility);
        }

        if ((j & 6) != 0) {
            // With a null model, null is written as both the background and the title.
            ViewBindingAdapter.setBackground(this.mboundView0, background);
            TextViewBindingAdapter.setText(this.title, modelName);
        }
    }

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Puts the iconCheck view at index 3 of the array mapBindings returns, which the
        // constructor casts to the ImageView.
        sparseIntArray.put(R.id.iconCheck, 3);
    }
}

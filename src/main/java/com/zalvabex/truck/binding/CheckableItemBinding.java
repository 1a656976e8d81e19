/*
 * Binds one checkable row, a FrameLayout root holding a checked text view whose checked state and
 * text come from a StationPropertyViewModel. setViewModel registers the model as observed local
 * field 0, sets a dirty bit and asks for a rebind; a change notice from the model with field id 0
 * does the same through onFieldChange. executeBindings then takes and clears the dirty bits under
 * the object lock and copies isChecked and getName onto the view.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.viewmodel2.StationPropertyViewModel;

public class CheckableItemBinding extends CheckedItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout mRoot;

    // Bits: 0x1 view model, 0x2 full rebind
    private long mDirtyFlags = -1L;
    public CheckableItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two views: index 0 is the root and index 1 the checked text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatCheckedTextView) bindings[1]
            );
        this.checkedText.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to push the model's values by replacing the all-ones
        // starting flags with the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 34 is the only variable id accepted; any other id returns false and leaves the model
        // unchanged.
        if (34 == variableId) {
            setViewModel((StationPropertyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOption((StationPropertyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOption(StationPropertyViewModel Option, int fieldId) {
        // Only field id 0 marks the row dirty; notices for any other field id return false and do
        // not refresh the view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StationPropertyViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change arriving during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = false;
        String name = null;
        StationPropertyViewModel option = mViewModel;

        // Mask 0x3 means a model change or a full rebind; with a null model, checked stays false
        // and name stays null, so the row is cleared and unchecked.
        if ((dirtyFlags & 0x3L) != 0 && option != null) {
                // read option.isChecked()
                checked = option.isChecked();
                // read option.getName()
                name = option.getName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.checkedText.setChecked(checked);
            TextViewBindingAdapter.setText(this.checkedText, name);
        }
    }
}

/*
 * Binds a layout made of a frame and a number view, tracking pending work in a dirty-flag word
 * guarded by the binding's own lock. The constructor maps the views, clears their lookup tags and
 * calls invalidateAll, which sets bit 0x2 and asks ViewDataBinding to rebind. onFieldChange routes
 * local slot 0 to a handler that sets bit 0x1. executeBindings only resets the word to zero, which
 * is what makes hasPendingBindings report false afterwards.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.CheckableViewModel;

public class NumberBinding extends TitledBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the number view index 1 in the array mapBindings fills; index 0 is the FrameLayout
     * handed to the superclass, so the array needs two entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number, 1);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public NumberBinding(DataBindingComponent bindingComponent, View root) {
        // Two is the array size, the highest view index 1 plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, matching the single case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tag mapBindings used to find the frame, as setRootTag then does for the root.
        this.frameLayout.setTag(null);
        setRootTag(root);
            invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    private boolean onChangeValueObservable(CheckableViewModel ValueObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeValueObservable((CheckableViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset happens under the lock so it cannot interleave with a handler setting a
            // bit.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds a layout made of a LinearLayoutCompat container and four AppCompatEditText fields, which
 * are found through the id table filled in the static block. It declares no observable fields and
 * no variables, so its only state is mDirtyFlags. invalidateAll sets that value, executeBindings
 * clears it, and hasPendingBindings reports whether a pass is still due.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;

public class NumberInputBinding extends CodeInputLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    public NumberInputBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the container at index 0 and the four numbered fields at indices 1 to 4,
        // placed by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NumberInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the fields in first, fourth, second, third order, so index 4
        // fills the second field position.
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[0],
                (AppCompatEditText) bindings[1], (AppCompatEditText) bindings[4],
                (AppCompatEditText) bindings[2], (AppCompatEditText) bindings[3]);

        // Starting at -1 marks every bit dirty until invalidateAll narrows the value to 1 a few
        // lines below.
        mDirtyFlags = -1L;
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, there are no change notices to handle.
        return false;
    }

    static {
        // A static initializer runs when the class loads, before any constructor, so the table is
        // filled before mapBindings reads it, even though the block sits at the end of the class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_number, 1);
        sViewsWithIds.put(R.id.second_number, 2);
        sViewsWithIds.put(R.id.third_number, 3);
        sViewsWithIds.put(R.id.fourth_number, 4);
    }

}

/*
 * Ties a layout whose only mapped view is a root FrameLayout to a ScreenArgsPresenter held by
 * ContentFrameBinding. The constructor maps the views, clears the root's binding tag and calls
 * invalidateAll, which sets a dirty bit and asks the framework for a rebind. executeBindings then
 * only clears mDirtyFlags, so hasPendingBindings goes back to false after each pass. setVariable
 * is the generic entry point and forwards to setViewModel, while onFieldChange routes change
 * notices for local field 0 into the dirty flags.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.di.route.ScreenArgsPresenter;

/**
 * Binds a single root frame to a ScreenArgsPresenter. Bit 1 marks a model change and bit 2 a full
 * invalidation, and no view is written on rebind.
 */
public class ContainerBinding extends ContentFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags;

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns an array of one slot, with the root at
        // index 0; this layout needs no include table and no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding can track, matching the
        // single case handled in onFieldChange.
        super(bindingComponent, root, 1, (FrameLayout) bindings[0]);

        mDirtyFlags = -1L;
        // Clears the tag mapBindings used to find the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending model bit is dropped; the value stays
            // nonzero until executeBindings runs.
            mDirtyFlags = 2L;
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
    public void setViewModel(ScreenArgsPresenter viewModel) {
        // Only stores the presenter; it sets no dirty bit and requests no rebind.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 34 is the only variable this binding accepts; any other id returns false, so the
        // caller can see the value was not applied.
        if (34 == variableId) {
            setViewModel((ScreenArgsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeModel((ScreenArgsPresenter) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(ScreenArgsPresenter Model, int fieldId) {
        // Field id 0 means the whole observed object changed; any other property id is ignored and
        // reported as unhandled.
        if (fieldId == 0) {
            long flag = 1;
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

}

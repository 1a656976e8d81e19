/*
 * Binds two plain variables onto the badge text view: count becomes its text and refuelingEnabled
 * its enabled state. Each setter stores the value, sets a dirty bit, notifies the property id and
 * requests a rebind. executeBindings then touches only what changed. Nothing is observed, so
 * updates arrive only through those setters or setVariable.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of badge_layout: slot 0 is the root FrameLayout, slot 1 the badge text. The count is the
 * badge text; the badge is enabled while refueling is the active tab.
 */
public class LabelBinding extends RefuelingBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    // 0x1 count, 0x2 refuelingEnabled, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public LabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root frame and the tagged badge; no view is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        this.badge.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks of executeBindings, so a full invalidation rewrites both the
            // text and the enabled state.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the count id and 23 the refuelingEnabled id. The value is cast, so it must be a
        // String or a Boolean respectively, or null.
        if (4 == variableId) {
            setCount((String) variable);
        }
        else if (23 == variableId) {
            setRefuelingEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCount(@Nullable String Count) {
        this.mCount = Count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setRefuelingEnabled(@Nullable Boolean RefuelingEnabled) {
        this.mRefuelingEnabled = RefuelingEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String count = mCount;
        Boolean refuelingEnabled = mRefuelingEnabled;
        // safeUnbox turns a null Boolean into false, so an unset or null refuelingEnabled leaves
        // the badge disabled.
        boolean androidxDatabindingViewDataBindingSafeUnboxRefuelingEnabled = false;

        if ((dirtyFlags & 0x6L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(refuelingEnabled)
            androidxDatabindingViewDataBindingSafeUnboxRefuelingEnabled = ViewDataBinding.safeUnbox(refuelingEnabled);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 means count or invalidate all. Example: setCount("3") sets only 0x1, so
            // this block runs and the enabled block (mask 0x6) is skipped.
            TextViewBindingAdapter.setText(this.badge, count);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.badge.setEnabled(androidxDatabindingViewDataBindingSafeUnboxRefuelingEnabled);
        }
    }
}

/*
 * Binds a layout that holds an app bar view and a fragment container frame, under a constraint
 * layout root, to a BundleScreenPresenter. The constructor maps the inflated views into an array
 * by index, hands the app bar and frame to the superclass, and then marks everything dirty and
 * asks for a rebind. setVariable routes the presenter through setData. executeBindings only clears
 * the dirty bits and pushes no values into views.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.di.route.BundleScreenPresenter;

public class AppBarFragmentBinding extends ContainerBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Indexes 1 and 2 are where mapBindings places the views with these ids. The root
        // constraint layout takes index 0, so the array has 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }


    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout container2;


    public AppBarFragmentBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }
    private AppBarFragmentBinding(DataBindingComponent component, View root_, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single case 0 in onFieldChange.
        super(component, root_, 1
                , (View) bindings[1]
                , (FrameLayout) bindings[2]
               );
        this.container2 = (ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a bit of its own, above the presenter change bit 0x1.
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
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows this binding did not take the
        // value.
        if (34 == variableId) {
            setData((BundleScreenPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BundleScreenPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BundleScreenPresenter ViewModel, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting bit 0x1 keeps hasPendingBindings true until executeBindings resets
                    // the flags.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable BundleScreenPresenter Data) {
        // Only the field is stored here. No dirty bit is set and no rebind is requested.
        this.data = Data;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags to zero is all this pass does, so hasPendingBindings is false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}

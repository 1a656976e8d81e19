/*
 * Binds a drawer layout and its content frame to a DashboardPresenter but never writes any value
 * into the views. The private constructor takes three slots from the inflated tree, clears their
 * tags and schedules a first pass. setViewModel only stores the presenter, and executeBindings
 * just clears the dirty flags.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.di.route.DashboardPresenter;

public class DrawerContentBinding2 extends BaseDrawerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the main_content id to slot 2 of the bindings array, which the constructor hands to the
     * base class as a plain View.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.main_content, 2);
    }
    // views
    private final FrameLayout contentLayout;

    public DrawerContentBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the root: slot 0 the content frame, slot 1 the
        // drawer layout, slot 2 the main_content view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private DrawerContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (DrawerLayout) bindings[1]
            , (View) bindings[2]
            );
        this.drawerLayout.setTag(null);
        this.contentLayout = (FrameLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; any nonzero value makes hasPendingBindings
                // report true until executeBindings resets it.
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
    public void setViewModel(DashboardPresenter ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted; any other id returns false so the caller knows the
        // variable does not belong to this binding.
        if (34 == variableId) {
            setViewModel((DashboardPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((DashboardPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(DashboardPresenter State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

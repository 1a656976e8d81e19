/*
 * Binds a layout whose root is a ConstraintLayout holding an app bar and a fragment container, and
 * accepts a LoginRedirectPresenter as its only variable. The constructor maps the views, then
 * invalidateAll sets the pending bit and requests a rebind. executeBindings only clears the dirty
 * bits, because no view here reads presenter data. A change notification from the presenter sets
 * bit 0x1, which keeps hasPendingBindings true until the next executeBindings.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.di.route.LoginRedirectPresenter;

public class MainContainerBinding extends ContainerBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the app bar slot 1 and the fragment container slot 2 in the three-slot array that
     * mapBindings fills; slot 0 is the root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so pending bindings report true before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    
    public MainContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    private MainContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as localFieldCount gives one observable slot, which onFieldChange handles
        // as local id 0.
        super(bindingComponent, root, 1, (View) bindings[1], (FrameLayout) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(((LoginRedirectPresenter) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginRedirectPresenter ViewModel, int fieldId) {
        // fieldId 0 is the whole-object change; any other id is ignored and returns false, so no
        // rebind is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is accepted; any other id returns false so the caller knows nothing
        // was stored.
        if (34 == variableId) {
            setViewModel((LoginRedirectPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoginRedirectPresenter ViewModel) {
        // Stores the presenter in the inherited itemModel field and does not touch mDirtyFlags or
        // request a rebind.
        this.itemModel = ViewModel;
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}

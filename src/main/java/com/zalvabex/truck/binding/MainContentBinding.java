/*
 * Binds a drawer layout that holds the main content and a fragment container, and accepts a
 * SearchPresenter as its view model. The constructor maps the views, then invalidateAll marks the
 * binding dirty and requests a rebind. Because executeBindings binds no values, the dirty flags
 * mainly drive what hasPendingBindings reports.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.di.route.SearchPresenter;

public class MainContentBinding extends DrawerContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass. Bit 1
     * marks a view-model change and bit 2 a full invalidation; neither bit is tested anywhere,
     * because executeBindings simply resets the value to zero.
     */
    private long mDirtyFlags = -1L;

    public MainContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot (id 0) is reserved, matching the single case in onFieldChange.
        // Slots 0 to 2 of the mapped array are cast to the container, drawer and content views.
        super(bindingComponent, root, 1
                , (View) bindings[2]
                , (DrawerLayout) bindings[1]
                , (FrameLayout) bindings[0]);
        this.drawerLayout.setTag(null);
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Slot 2 is found by its view id. Slots 0 and 1 are matched by binding tag, which the
        // constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.main_content, 2);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SearchPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the binding dirty. Any other id returns false, so that change is
     * ignored.
     */
    private boolean onChangeViewModel(SearchPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound here; only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 34 is the only one accepted. Any other id returns false, telling the caller
        // the variable was not set here.
        if (34 == variableId) {
            setViewModel((SearchPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the presenter in the inherited field. No flag is set and no rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable SearchPresenter ViewModel) {
        this.viewModel = ViewModel;
    }
}

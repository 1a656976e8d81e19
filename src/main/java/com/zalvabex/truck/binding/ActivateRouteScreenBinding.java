/*
 * Binds an activate-route screen whose FrameLayout root includes an app bar layout, and passes a
 * RouteStationsPresenter down to that included binding. Setting the model, or an observed change,
 * sets dirty bits under the object lock. executeBindings then snapshots and clears them, forwards
 * the model to the inherited headerView when needed, and always runs the header's own pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each also reach into
 * headerView, so parent and child stay in step.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.di.route.RouteStationsPresenter;

public class ActivateRouteScreenBinding extends BaseModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root index 0 includes app_bar_activate_route, whose binding ends up at slot 1 of the
        // array returned by mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_activate_route"},
            new int[] {1},
            new int[] {R.layout.app_bar_activate_route});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Dirty bits are 0x1 for a header change, 0x2 for the model being set or changed, and 0x4 for
     * full invalidation; the initial -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;


    public ActivateRouteScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
            sIncludes, sViewsWithIds));
    }

    private ActivateRouteScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 2
            , (StationDetailBinding3) bindings[1]
        );
        // Marks the included binding as contained by this one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.headerView);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(@Nullable RouteStationsPresenter Model) {
        // Local field 1 observes the model, so a property change on it calls onFieldChange with
        // localFieldId 1 and sets bit 0x2 again.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so callers know this binding has no such variable.
        if (34 == variableId) {
            setModel((RouteStationsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarViewModel((StationDetailBinding3) object, fieldId);
            case 1 :
                return onChangeActivateRouteViewModel((RouteStationsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarViewModel(StationDetailBinding3 AppBarViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivateRouteViewModel(RouteStationsPresenter ActivateRouteViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteStationsPresenter activateRouteViewModel = this.model;
        // Mask 0x6 covers a new model (0x2) and full invalidation (0x4); a header-only change
        // (0x1) does not reset the model. Example: after setModel, dirtyFlags is 0x2, and 0x2 &
        // 0x6 is non-zero, so the header receives the model.
        if ((dirtyFlags & 0x6L) != 0) {

            this.headerView.setViewModel(activateRouteViewModel);
        }
        // Runs on every pass, so pending header changes are applied even when this binding has
        // nothing of its own to push.
        executeBindingsOn(headerView);
    }

}

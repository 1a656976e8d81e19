/*
 * Concrete data binding for a prepaid refuel screen driven by a PrepaidRefuelViewModel. It enables
 * or disables two buttons and shows a progress bar according to the load state, and labels the
 * second button by the permission state. It also routes both buttons' clicks to the model, fills a
 * LimitsView and sets the product adapter on a RecyclerView. The model, its loadState field and
 * its permissionEnabled observable each have an observer slot; every change ORs a bit into
 * mDirtyFlags and requests a rebind, and executeBindings then consumes the bits and updates only
 * the views whose inputs changed.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.temp.RefuelData;
import com.zalvabex.truck.refuel2.PrepaidRefuelViewModel;
import com.zalvabex.truck.ui.view.LimitsView;

public class RefuelLayoutBinding extends RefuelLayoutBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to the binding-array slots 6 to 8
     * that hold them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.waitingLayout, 7);
        sViewsWithIds.put(R.id.labelInfo, 8);
    }
    // views
    private final ConstraintLayout container;
    // listeners
    private PermissionClickListener permissionClickListener;
    private ConfirmClickListener confirmClickListener;
    /**
     * Pending-change bits: 1 loadState, 2 model replaced or changed as a whole, 4
     * permissionEnabled, 8 model property 22, 0x10 model property 2, 0x20 full invalidation. The
     * field is -1 until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    public RefuelLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private RefuelLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots are used: 0 for loadState, 1 for the model and 2 for
        // permissionEnabled. Two base-class view arguments receive null here.
        super(bindingComponent, root, 3
            , (View) bindings[4]
            , (View) bindings[3]
            , (Guideline) bindings[6]
            , null
            , null
            , (LimitsView) bindings[1]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[2]
            , (ContentLoadingProgressBar) bindings[5]
            , (ConstraintLayout) bindings[7]
            );

        // Clears the binding tags left on these views for mapBindings to locate them.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.limitsView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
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
            // 0x20 on its own suffices, because each mask tested in executeBindings contains it.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((ObservableField<PrepaidRefuelViewModel.LoadState>) object, fieldId);
            case 1:
                return onViewModelChanged((PrepaidRefuelViewModel) object, fieldId);
            case 2:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(ObservableField<PrepaidRefuelViewModel.LoadState> state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Property 22 dirties only the refuel data (bit 8) and property 2 only the product adapter
     * (0x10), so neither one recomputes the buttons or the progress bar.
     */
    private boolean onViewModelChanged(PrepaidRefuelViewModel prepaidRefuelViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean enabled, int fieldId) {
        // Only a whole-object change (id 0) of the boolean is tracked.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 maps to the model; any other id returns false so the caller knows it
        // was not consumed.
        if (33 == variableId) {
            setViewModel((PrepaidRefuelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PrepaidRefuelViewModel viewModel) {
        // Moves slot 1 onto the new model, dropping the observer on the previous one.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take-and-clear under the lock, so changes made during this pass schedule a later
            // pass rather than vanish.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RecyclerView.Adapter viewModelProductAdapter = null;
        int progressBarVisibility = 0;
        boolean buttonsEnabled = false;
        String confirmButtonAndroidStringPermission = null;
        RefuelData viewModelRefuelData = null;
        PermissionClickListener viewModelPermissionClickListener = null;
        ConfirmClickListener viewModelConfirmClickListener = null;
        PrepaidRefuelViewModel viewModel = this.viewModel;

        // 0x3f covers every change bit, and each inner test then selects only its own inputs; for
        // example, 0x2a (model, property 22 or full) is what rereads refuelData.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.refuelData
                    viewModelRefuelData = viewModel.getRefuelData();
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                // With a null model both listener locals stay null, so the buttons' click
                // listeners are cleared further down.
                if (viewModel != null) {
                    // listeners are created once and reused
                    if (permissionClickListener == null) {
                        permissionClickListener = new PermissionClickListener();
                    }
                    viewModelPermissionClickListener = permissionClickListener.withViewModel(viewModel);
                    if (confirmClickListener == null) {
                        confirmClickListener = new ConfirmClickListener();
                    }
                    viewModelConfirmClickListener = confirmClickListener.withViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                ObservableField<PrepaidRefuelViewModel.LoadState> viewModelLoadState = null;
                PrepaidRefuelViewModel.LoadState viewModelLoadStateGet = null;
                if (viewModel != null) {
                    // read viewModel.loadState
                    viewModelLoadState = viewModel.getLoadState();
                }
                // Re-registers slot 0 on the current loadState field each pass, so the field of a
                // replaced model stops triggering rebinds; null removes the observer.
                updateRegistration(0, viewModelLoadState);
                if (viewModelLoadState != null) {
                    // read viewModel.loadState.get()
                    viewModelLoadStateGet = viewModelLoadState.get();
                }
                // read viewModel.loadState.get() == LoadState.LOADING
                boolean viewModelLoadStateLoading = viewModelLoadStateGet == PrepaidRefuelViewModel.LoadState.LOADING;
                // Example: LOADING disables both buttons and shows the progress bar, while any
                // other state, or a null field or model, enables them and hides it.
                buttonsEnabled = !viewModelLoadStateLoading;
                if ((dirtyFlags & 0x23L) != 0) {
                    if (viewModelLoadStateLoading) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                progressBarVisibility = viewModelLoadStateLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.productAdapter
                    viewModelProductAdapter = viewModel.getProductAdapter();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {
                ObservableBoolean viewModelPermissionEnabled = null;
                boolean viewModelPermissionEnabledGet = false;
                if (viewModel != null) {
                    // read viewModel.permissionEnabled
                    viewModelPermissionEnabled = viewModel.getPermissionEnabled();
                }
                // Same re-registration for slot 2; a null model or observable leaves the value at
                // false.
                updateRegistration(2, viewModelPermissionEnabled);
                if (viewModelPermissionEnabled != null) {
                    // read viewModel.permissionEnabled.get()
                    viewModelPermissionEnabledGet = viewModelPermissionEnabled.get();
                }
                if ((dirtyFlags & 0x26L) != 0) {
                    if (viewModelPermissionEnabledGet) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // true selects the ask_permission_button string, and false (also when the model or
                // observable is null) selects the confirm string, both resolved through
                // secondButton's resources.
                confirmButtonAndroidStringPermission = this.secondButton.getResources().getString(viewModelPermissionEnabledGet ? R.string.ask_permission_button : R.string.confirm);
            }
        }
        // Listeners are reassigned only when the model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x22L) != 0) {
            ((Button) this.firstButton).setOnClickListener(viewModelPermissionClickListener);
            ((Button) this.secondButton).setOnClickListener(viewModelConfirmClickListener);
        }
        // Both buttons share one enabled value, so neither can be pressed while loading.
        if ((dirtyFlags & 0x23L) != 0) {
            ((Button) this.firstButton).setEnabled(buttonsEnabled);
            ((Button) this.secondButton).setEnabled(buttonsEnabled);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText((Button) this.secondButton, confirmButtonAndroidStringPermission);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Passes the model along with the refuel data; with a null model both arguments are
            // null.
            BindingAdapters.setLimitsData(this.limitsView, viewModelRefuelData, viewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.recyclerView.setAdapter(viewModelProductAdapter);
        }
    }

    /**
     * Forwards a click on firstButton to the model's onRetryClick. One instance exists per binding
     * and is pointed at the current model by withViewModel.
     */
    public static class PermissionClickListener implements android.view.View.OnClickListener{
        private PrepaidRefuelViewModel viewModel;
        public PermissionClickListener withViewModel(final PrepaidRefuelViewModel viewModel){
            this.viewModel = viewModel;
            // Returns null for a null model, so the caller would install no listener.
            return viewModel == null? null: this;
        }
        @Override
        public void onClick(android.view.View v){
            this.viewModel.onRetryClick(v);
        }
    }
    /**
     * Same pattern for secondButton, forwarding to onConfirmClick.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private PrepaidRefuelViewModel viewModel;
        public ConfirmClickListener withViewModel(final PrepaidRefuelViewModel viewModel){
            this.viewModel = viewModel;
            return viewModel == null? null: this;
        }
        @Override
        public void onClick(android.view.View v){
            this.viewModel.onConfirmClick(v);
        }
    }
}

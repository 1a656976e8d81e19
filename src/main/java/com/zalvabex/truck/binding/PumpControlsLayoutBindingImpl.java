/*
 * Keeps the two pump-count buttons in step with a PumpSelectionPresenter through the data-binding
 * runtime. setViewModel and changes to the observed pumpsStatus field set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views the set bits affect. The click listener is one reused OnClickListenerImpl that
 * forwards to whichever presenter was last bound, and both buttons share it.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.refuel2.PumpSelectionPresenter;

/**
 * Binding of pump_controls_layout: binding_1 "more pumps" shows while the presenter's pumpsStatus
 * is MORE_PUMPS, binding_2 "fewer pumps" while it is LESS_PUMPS; both call onRefreshPumpsClick.
 */
public class PumpControlsLayoutBindingImpl extends PumpControlsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is found by id, at slot 3; slots 0 to 2 (root and both buttons) are
        // found through their binding tags.
        sViewsWithIds.put(R.id.guideline, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Cached across passes so rebinding reuses one listener object; it is created on the first
     * pass that has a presenter.
     */
    private OnClickListenerImpl mViewModelOnRefreshPumpsClickAndroidViewViewOnClickListener;
    // 0x1 viewModel.pumpsStatus, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public PumpControlsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 4 slots: root at 0, morePumpsButton at
        // 1, lessPumpsButton at 2, guideline at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PumpControlsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, is reserved for the pumpsStatus ObservableField that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (Guideline) bindings[3]
            , (Button) bindings[2]
            , (Button) bindings[1]
            );
        // The tags only served to locate views in mapBindings, so they are cleared; setRootTag
        // then stores this binding on the root view.
        this.lessPumpsButton.setTag(null);
        this.morePumpsButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs even with no presenter: both buttons become GONE and get a null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough because the masks in executeBindings, 0x6 and 0x7, both include
            // it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters use, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 is the variable id that setViewModel also notifies with; any other id returns false
        // so the caller knows it was not applied.
        if (34 == variableId) {
            setViewModel((PumpSelectionPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PumpSelectionPresenter ViewModel) {
        // The presenter itself is never registered as an observable, so only replacing it (0x2) or
        // a pumpsStatus change (0x1) triggers a rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the pumpsStatus field registered in executeBindings; no other slot
                // exists, so anything else is ignored.
                return onChangeViewModelPumpsStatus((ObservableField<PumpSelectionPresenter.PumpCountStatus>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPumpsStatus(ObservableField<PumpSelectionPresenter.PumpCountStatus> ViewModelPumpsStatus, int fieldId) {
        // fieldId 0 is the whole-field change an ObservableField reports on set; returning true
        // tells the runtime a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a change arriving during the rest of
            // this pass sets fresh bits and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        PumpSelectionPresenter viewModel = mViewModel;
        OnClickListenerImpl viewModelOnRefreshPumpsClickAndroidViewViewOnClickListener = null;
        ObservableField<PumpSelectionPresenter.PumpCountStatus> viewModelPumpsStatus = null;
        PumpSelectionPresenter.PumpCountStatus viewModelPumpsStatusGet = null;
        int viewModelPumpsStatusMorePumpsViewVISIBLEViewGONE = 0;
        int viewModelPumpsStatusLessPumpsViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // The listener depends only on the presenter object, so it is rebuilt on 0x2 or a full
            // invalidate, not when pumpsStatus alone changes (0x1).
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onRefreshPumpsClick
                    viewModelOnRefreshPumpsClickAndroidViewViewOnClickListener = (((mViewModelOnRefreshPumpsClickAndroidViewViewOnClickListener == null) ? (mViewModelOnRefreshPumpsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnRefreshPumpsClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            if (viewModel != null) {
                // read viewModel.pumpsStatus
                viewModelPumpsStatus = viewModel.getPumpsStatus();
            }
            // Re-registered on every pass so the current presenter's field occupies slot 0;
            // passing null drops the old registration, so a replaced presenter's field no longer
            // triggers rebinds.
            updateRegistration(0, viewModelPumpsStatus);
            if (viewModelPumpsStatus != null) {
                // read viewModel.pumpsStatus.get()
                viewModelPumpsStatusGet = viewModelPumpsStatus.get();
            }
            // read viewModel.pumpsStatus.get() == MORE_PUMPS / LESS_PUMPS ? View.VISIBLE : View.GONE
            viewModelPumpsStatusMorePumpsViewVISIBLEViewGONE = ((viewModelPumpsStatusGet) == (PumpSelectionPresenter.PumpCountStatus.MORE_PUMPS)) ? (View.VISIBLE) : (View.GONE);
            viewModelPumpsStatusLessPumpsViewVISIBLEViewGONE = ((viewModelPumpsStatusGet) == (PumpSelectionPresenter.PumpCountStatus.LESS_PUMPS)) ? (View.VISIBLE) : (View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // With no presenter the listener is null, which removes any earlier listener from both
            // buttons.
            this.lessPumpsButton.setOnClickListener(viewModelOnRefreshPumpsClickAndroidViewViewOnClickListener);
            this.morePumpsButton.setOnClickListener(viewModelOnRefreshPumpsClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, status LESS_PUMPS gives lessPumpsButton VISIBLE and morePumpsButton
            // GONE; any other value, null included, hides both.
            this.lessPumpsButton.setVisibility(viewModelPumpsStatusLessPumpsViewVISIBLEViewGONE);
            this.morePumpsButton.setVisibility(viewModelPumpsStatusMorePumpsViewVISIBLEViewGONE);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private PumpSelectionPresenter value;
        public OnClickListenerImpl setValue(PumpSelectionPresenter value) {
            this.value = value;
            // Returning null for a null presenter makes executeBindings install no listener rather
            // than one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Both buttons share this instance and call the same presenter method, passing the
            // clicked view through unchanged.
            this.value.onRefreshPumpsClick(arg0);
        }
    }
}

/*
 * Keeps the pump selection screen in step with a PumpSelectionPresenter by watching four
 * observable slots: pumpCount, pumpsStatus, loadState and the presenter itself. setViewModel and
 * the change callbacks set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock, reads the presenter and writes only the visibilities,
 * adapter, decoration, limits and scroll position that the set bits touch. The two included
 * layouts, the no-pump item and the pump controls, are invalidated and given the lifecycle owner
 * along with this binding, and they bind after it so they see the presenter pushed to them.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.temp.RefuelData;
import com.zalvabex.truck.refuel2.PumpSelectionPresenter;
import com.zalvabex.truck.ui.view.LimitsView;

/**
 * Binding of layout/fragment_select_pump, the portrait twin of RefuelBinding2: the limits show the
 * presenter's refuelData; the pump grid and its info text show in the FILL state, the no-pump item
 * in EMPTY, the progress bar while LOADING; the pump controls hide while loading or when no more /
 * fewer pumps can be shown, and the action (cancel) button shows when the state is EMPTY or that
 * status is NONE. The grid scrolls to the pump count.
 */
public class FragmentSelectPumpBinding extends FuelBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes no_pump_item_layout into binding slot 6 and
        // pump_controls_layout into slot 7; 11 is the total number of slots that mapBindings
        // fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"no_pump_item_layout", "pump_controls_layout"},
            new int[] {6, 7},
            new int[] {R.layout.no_pump_item_layout, R.layout.pump_controls_layout});
        // The guidelines carry no binding tag, so they are found by id and placed in slots 8 to
        // 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.guideline3, 10);
    }
    @Nullable
    private final ImageTextBinding2 mboundView01;
    @NonNull
    private final ProgressBar mboundView2;
    /**
     * Cached across rebinds so the action button keeps one listener object, whose target setValue
     * swaps.
     */
    private OnClickListenerImpl mViewModelOnRetryClickAndroidViewViewOnClickListener;
    // 0x1 viewModel.pumpCount, 0x2 viewModel.pumpsStatus, 0x4 viewModel.loadState, 0x8 viewModel,
    // 0x10 viewModel.refuelData (id 22), 0x20 viewModel.adapter (id 3),
    // 0x40 viewModel.itemDecoration (id 5), 0x80 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentSelectPumpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentSelectPumpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots: 0 pumpCount, 1 pumpsStatus, 2 loadState and 3 the
        // presenter. divider and footer get null because this layout has no such views.
        super(bindingComponent, root, 4
            , (PumpControlsLayoutBinding) bindings[7]
            , (Button) bindings[5]
            , (View) null
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (Guideline) bindings[10]
            , (LimitsView) bindings[1]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (View) null
            );
        // The binding tags were only needed by mapBindings to find these views, so they are
        // cleared here. setRootTag then ties the root back to this binding.
        this.actionButton.setTag(null);
        this.limitsView.setTag(null);
        this.infoText.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        // Makes each included binding send its rebind requests through this one, so both bind in
        // the same pass.
        setContainedBinding(this.pumpControls);
        this.mboundView01 = (ImageTextBinding2) bindings[6];
        setContainedBinding(this.mboundView01);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flag rather than ORing it in: 0x80 alone passes every mask in
            // executeBindings, so any other bit would add nothing.
            mDirtyFlags = 0x80L;
        }
        // The included layouts keep their own dirty flags and need their own full invalidation.
        mboundView01.invalidateAll();
        pumpControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either included binding also counts, since executeBindings runs both at
        // its end.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (pumpControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 is the viewModel variable id; any other id is left unset and reported with false.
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
        // Registers the presenter as observable slot 3 so its property changes reach
        // onChangeViewModel; the same call drops a previously registered presenter.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so a new presenter causes everything
            // to be read and written again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        pumpControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; the three observable fields map
        // one to one onto dirty bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag(fieldId, 0x1L);
            case 1 :
                return onChangeFlag(fieldId, 0x2L);
            case 2 :
                return onChangeFlag(fieldId, 0x4L);
            case 3 :
                return onChangeViewModel((PumpSelectionPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFlag(int fieldId, long flag) {
        // Field id 0 is the notification that ObservableInt or ObservableField sends when its
        // value is set. Any other id is ignored, and returning false reports that nothing changed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(PumpSelectionPresenter ViewModel, int fieldId) {
        // Presenter property ids pick narrower bits. Id 0, a whole-object change, dirties
        // everything through 0x8, while ids 22, 3 and 5 only redo refuelData, the adapter or the
        // item decoration. Example: a change with id 3 sets 0x20, so only the 0xa8 blocks run and
        // the list receives the new adapter.
        if (fieldId == 0) {
            return onChangeFlag(0, 0x8L);
        }
        else if (fieldId == 22) {
            return onChangeFlag(0, 0x10L);
        }
        else if (fieldId == 3) {
            return onChangeFlag(0, 0x20L);
        }
        else if (fieldId == 5) {
            return onChangeFlag(0, 0x40L);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PumpSelectionPresenter viewModel = this.viewModel;
        int viewModelPumpCountGet = 0;
        RefuelData viewModelRefuelData = null;
        RecyclerView.Adapter viewModelAdapter = null;
        RecyclerView.ItemDecoration viewModelItemDecoration = null;
        OnClickListenerImpl viewModelOnRetryClickAndroidViewViewOnClickListener = null;
        PumpSelectionPresenter.LoadState viewModelLoadStateGet = null;
        PumpSelectionPresenter.PumpCountStatus viewModelPumpsStatusGet = null;
        int viewModelLoadStateFillViewVISIBLEViewGONE = 0;
        int viewModelLoadStateEmptyViewVISIBLEViewGONE = 0;
        int viewModelLoadStateLoadingViewVISIBLEViewGONE = 0;
        int pumpControlsVisibility = 0;
        int actionButtonVisibility = 0;

        // 0xff covers every bit. Each inner mask is the field's own bit plus 0x8 (the presenter)
        // and 0x80 (invalidate all).
        if ((dirtyFlags & 0xffL) != 0) {
            // With no presenter the registration is cleared and the count falls back to 0, and
            // that 0 is then passed to smoothScrollRecycler.
            if ((dirtyFlags & 0x89L) != 0) {
                // read viewModel.pumpCount.get()
                ObservableInt viewModelPumpCount = viewModel != null ? viewModel.getPumpCount() : null;
                updateRegistration(0, viewModelPumpCount);
                viewModelPumpCountGet = viewModelPumpCount != null ? viewModelPumpCount.get() : 0;
            }
            if (viewModel != null) {
                if ((dirtyFlags & 0x98L) != 0) {
                    // read viewModel.refuelData
                    viewModelRefuelData = viewModel.getRefuelData();
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    // read viewModel.itemDecoration
                    viewModelItemDecoration = viewModel.getItemDecoration();
                }
                // Reuses the cached listener and points it at the current presenter. When the
                // presenter is null, this block is skipped and the button receives a null
                // listener.
                if ((dirtyFlags & 0x88L) != 0) {
                    // read viewModel::onRetryClick
                    viewModelOnRetryClickAndroidViewViewOnClickListener = (((mViewModelOnRetryClickAndroidViewViewOnClickListener == null) ? (mViewModelOnRetryClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnRetryClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // loadState and pumpsStatus are read together because both feed the controls and
            // action button visibility, which is why mask 0x8e holds both 0x4 and 0x2.
            if ((dirtyFlags & 0x8eL) != 0) {
                // read viewModel.loadState.get()
                ObservableField<PumpSelectionPresenter.LoadState> viewModelLoadState = viewModel != null ? viewModel.getLoadState() : null;
                updateRegistration(2, viewModelLoadState);
                viewModelLoadStateGet = viewModelLoadState != null ? viewModelLoadState.get() : null;
                // FILL, EMPTY and LOADING each show their own view and hide the other two; any
                // other value, including null, makes all three GONE.
                viewModelLoadStateFillViewVISIBLEViewGONE = ((viewModelLoadStateGet) == (PumpSelectionPresenter.LoadState.FILL)) ? (View.VISIBLE) : (View.GONE);
                viewModelLoadStateEmptyViewVISIBLEViewGONE = ((viewModelLoadStateGet) == (PumpSelectionPresenter.LoadState.EMPTY)) ? (View.VISIBLE) : (View.GONE);
                viewModelLoadStateLoadingViewVISIBLEViewGONE = ((viewModelLoadStateGet) == (PumpSelectionPresenter.LoadState.LOADING)) ? (View.VISIBLE) : (View.GONE);

                // read viewModel.pumpsStatus.get()
                ObservableField<PumpSelectionPresenter.PumpCountStatus> viewModelPumpsStatus = viewModel != null ? viewModel.getPumpsStatus() : null;
                updateRegistration(1, viewModelPumpsStatus);
                viewModelPumpsStatusGet = viewModelPumpsStatus != null ? viewModelPumpsStatus.get() : null;
                boolean viewModelPumpsStatusNone = (viewModelPumpsStatusGet) == (PumpSelectionPresenter.PumpCountStatus.NONE);
                // loadState == LOADING || pumpsStatus == NONE ? View.INVISIBLE : View.VISIBLE
                pumpControlsVisibility = (((viewModelLoadStateGet) == (PumpSelectionPresenter.LoadState.LOADING)) || viewModelPumpsStatusNone) ? (View.INVISIBLE) : (View.VISIBLE);
                // loadState == EMPTY || pumpsStatus == NONE ? View.VISIBLE : View.INVISIBLE
                actionButtonVisibility = (((viewModelLoadStateGet) == (PumpSelectionPresenter.LoadState.EMPTY)) || viewModelPumpsStatusNone) ? (View.VISIBLE) : (View.INVISIBLE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8eL) != 0) {
            this.pumpControls.getRoot().setVisibility(pumpControlsVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.infoText.setVisibility(viewModelLoadStateFillViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(viewModelLoadStateFillViewVISIBLEViewGONE);
            this.mboundView01.getRoot().setVisibility(viewModelLoadStateEmptyViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelLoadStateLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The included controls and the button listener change only when the presenter is
            // replaced or everything is invalidated.
            this.pumpControls.setViewModel(viewModel);
            this.actionButton.setOnClickListener(viewModelOnRetryClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            BindingAdapters.setLimitsData(this.limitsView, viewModelRefuelData, viewModel);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdapters.addItemDecorationIfNotNull(this.recyclerView, viewModelItemDecoration);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Runs whenever pumpCount is set, so the grid is scrolled again for each new count.
            BindingAdapters.smoothScrollRecycler(this.recyclerView, viewModelPumpCountGet);
        }
        executeBindingsOn(mboundView01);
        executeBindingsOn(pumpControls);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private PumpSelectionPresenter value;
        public OnClickListenerImpl setValue(PumpSelectionPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller set no listener at all, instead
            // of one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards every click on the action button, with the clicked view, to the presenter's
            // onRetryClick.
            this.value.onRetryClick(arg0);
        }
    }
}

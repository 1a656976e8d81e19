/*
 * Binds a pump selection screen to a PumpSelectionPresenter: a limits view, info text, a pump
 * list, a progress bar, an action button, and two included layouts for the no-pump item and the
 * pump controls. Observable changes arrive through onFieldChange, which sets bits in mDirtyFlags.
 * executeBindings takes and clears those bits, then updates only the views whose mask overlaps
 * them. The load state chooses among list, empty item and progress bar, and together with the pump
 * status decides whether the controls and the retry button appear. Both included bindings are
 * invalidated, given the lifecycle owner and executed with this one.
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

public class RefuelBinding2 extends FuelBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Held here rather than passed to the superclass. Its root visibility is set in
     * executeBindings, and its own bindings run after this layout's.
     */
    @NonNull
    private final ImageTextBinding2 noPumpItem;
    @NonNull
    private final ProgressBar progressBar;

    /**
     * Created once on first use and rebound to each new presenter, so the button keeps one
     * listener object across passes.
     */
    private ClickListener clickListener;
    /**
     * Bits 0x1 to 0x80 record changes to the pump count, the controls, the pump status, the load
     * state, the presenter itself, and its property ids 22, 3 and 5. Bit 0x100 is a full
     * invalidation. The field starts at -1, so every mask matches until the constructor resets it.
     */
    private long mDirtyFlags = -1L;

    public RefuelBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RefuelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable slots, ids 0 to 4, match the five cases in onFieldChange. Mapped
        // slots: 0 root, 1 limits view, 2 progress bar, 3 info text, 4 list, 5 button, 6 and 7
        // included layouts, 8 to 10 guidelines.
        super(bindingComponent, root, 5
                , (PumpControlsLayoutBinding) bindings[7]
                , (Button) bindings[5]
                , null
                , (Guideline) bindings[8]
                , (Guideline) bindings[9]
                , (Guideline) bindings[10]
                , (LimitsView) bindings[1]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[4]
                , (ConstraintLayout) bindings[0], null
        );
        // Marks the included controls as owned by this binding. The no-pump item is registered the
        // same way below.
        setContainedBinding(this.pumpControls);
        this.actionButton.setTag(null);
        this.limitsView.setTag(null);
        this.infoText.setTag(null);
        this.recyclerView.setTag(null);
        noPumpItem = (ImageTextBinding2) bindings[6];
        setContainedBinding(noPumpItem);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before the first pass is scheduled.
        invalidateAll();
    }

    static {
        // The root (slot 0) includes two layouts whose bindings land in slots 6 and 7. The three
        // guidelines are found by id in slots 8 to 10.
        sIncludes.setIncludes(0, new String[]{"no_pump_item_layout", "pump_controls_layout"}, new int[]{6, 7}, new int[]{R.layout.no_pump_item_layout, R.layout.pump_controls_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.guideline3, 10);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts too, since both are executed from this
        // binding's executeBindings.
        if (noPumpItem.hasPendingBindings()) {
            return true;
        }
        if (pumpControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of each 0x1xx mask tested in executeBindings, so a full invalidation
            // refreshes every presenter-derived view.
            mDirtyFlags = 256L;
        }
        noPumpItem.invalidateAll();
        pumpControls.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches on the local slot id that updateRegistration used. Each cast assumes the slot
     * holds the type registered for it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAmount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeControls((PumpControlsLayoutBinding) object, fieldId);
            case 2 :
                return onChangeStatus((ObservableField<PumpSelectionPresenter.PumpCountStatus>) object, fieldId);
            case 3 :
                return onChangeTankLevels((ObservableField<PumpSelectionPresenter.LoadState>) object, fieldId);
            case 4 :
                return onChangeViewModel((PumpSelectionPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x2, a bit that no mask in executeBindings tests. It therefore only keeps
     * hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeControls(PumpControlsLayoutBinding Controls, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 means the whole presenter changed (0x10). Ids 22, 3 and 5 flag only the refuel
     * data, adapter or item decoration (0x20, 0x40, 0x80). Each of the masks 0x130, 0x150 and
     * 0x190 holds just one of those bits besides 0x10 and 0x100.
     */
    private boolean onChangeViewModel(PumpSelectionPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmount(ObservableInt Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(ObservableField<PumpSelectionPresenter.PumpCountStatus> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTankLevels(ObservableField<PumpSelectionPresenter.LoadState> TankLevels, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes reported during the pass set fresh bits
        // for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PumpSelectionPresenter ViewModel = this.viewModel;
        boolean emptyOrNone = true;
        RefuelData ViewModelRefuelData;
        int AmountSum;
        ClickListener viewModelOnRetryClickAndroidViewView;
        int fillVisibility;
        int emptyVisibility;
        boolean isEmpty;
        boolean isLoading;
        RecyclerView.ItemDecoration ViewModelItemDecoration;
        RecyclerView.Adapter ViewModelAdapter;
        int progressVisibility;

        // 0x1fd covers every source bit except 0x2. When none of them is set, all values fall back
        // to null, zero or false, and no view below is touched.
        if ((dirtyFlags & 0x1fdL) != 0) {
            ViewModelRefuelData = (dirtyFlags & 0x130L) != 0 && ViewModel != null ? ViewModel.getRefuelData() : null;
            if ((dirtyFlags & 0x111L) != 0) {
                ObservableInt ViewModelPumpCount = (ViewModel != null) ? ViewModel.getPumpCount() : null;
                // Re-registering slot 0 on each pass follows the presenter's current
                // ObservableInt, so a replaced counter still reports to onChangeAmount. With no
                // presenter the count is 0.
                updateRegistration(0, ViewModelPumpCount);
                AmountSum = (ViewModelPumpCount != null) ? ViewModelPumpCount.get() : 0;
            } else {
                AmountSum = 0;
            }
            if ((dirtyFlags & 0x110L) != 0 && ViewModel != null) {
                // Reuses one listener. bind would return null for a null presenter, but this
                // branch only runs when one is present.
                ClickListener viewModelOnRetryClickAndroidViewView1 = (clickListener == null) ? (clickListener = new ClickListener()) : clickListener;
                viewModelOnRetryClickAndroidViewView = viewModelOnRetryClickAndroidViewView1.bind(ViewModel);
            } else {
                viewModelOnRetryClickAndroidViewView = null;
            }
            ViewModelAdapter = (dirtyFlags & 0x150L) != 0 && ViewModel != null ? ViewModel.getAdapter() : null;
            if ((dirtyFlags & 0x11cL) != 0) {
                ObservableField<PumpSelectionPresenter.LoadState> TankLevelsAttrChanged = (ViewModel != null) ? ViewModel.getLoadState() : null;
                updateRegistration(3, TankLevelsAttrChanged);
                PumpSelectionPresenter.LoadState TankLevelsLoadState = (TankLevelsAttrChanged != null) ? TankLevelsAttrChanged.get() : null;
                long visibilityFlags = dirtyFlags & 0x118L;
                progressVisibility = View.GONE;
                if (visibilityFlags != 0) {
                    boolean isFill = PumpSelectionPresenter.LoadState.FILL == TankLevelsLoadState;
                    boolean isEmptyState = PumpSelectionPresenter.LoadState.EMPTY == TankLevelsLoadState;
                    if (visibilityFlags != 0) {
                        dirtyFlags |= isFill ? 0x100000L : 0x80000L;
                    }
                    if ((dirtyFlags & 0x118L) != 0) {
                        dirtyFlags |= isEmptyState ? 0x1000L : 0x800L;
                    }
                    // Example: with state FILL, the list and info text become VISIBLE and the
                    // empty item GONE. EMPTY reverses that. LOADING hides both and shows the
                    // progress bar. A null state (no presenter) leaves all three GONE.
                    fillVisibility = isFill ? View.VISIBLE : View.GONE;
                    emptyVisibility = isEmptyState ? View.VISIBLE : View.GONE;
                } else {
                    fillVisibility = 0;
                    emptyVisibility = 0;
                }
                isEmpty = TankLevelsLoadState == PumpSelectionPresenter.LoadState.EMPTY;
                isLoading = PumpSelectionPresenter.LoadState.LOADING == TankLevelsLoadState;
                if ((dirtyFlags & 0x11cL) != 0) {
                    // These derived bits exist only in the local copy for this pass. 0x200 means
                    // not loading and 0x2000 means not empty, and together they gate the status
                    // read below.
                    dirtyFlags |= isEmpty ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x11cL) != 0) {
                    dirtyFlags |= isLoading ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x118L) != 0) {
                    dirtyFlags |= isLoading ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x118L) != 0) {
                    if (isLoading) {
                        progressVisibility = View.VISIBLE;
                    }
                } else {
                    // Placeholder only: the progress bar is updated solely under mask 0x118, which
                    // is clear in this branch.
                    progressVisibility = 0;
                }
            } else {
                isLoading = false;
                fillVisibility = 0;
                emptyVisibility = 0;
                isEmpty = false;
                progressVisibility = 0;
            }
            ViewModelItemDecoration = (dirtyFlags & 0x190L) != 0 && ViewModel != null ? ViewModel.getItemDecoration() : null;
        } else {
            ViewModelRefuelData = null;
            viewModelOnRetryClickAndroidViewView = null;
            ViewModelItemDecoration = null;
            ViewModelAdapter = null;
            AmountSum = 0;
            isLoading = false;
            fillVisibility = 0;
            emptyVisibility = 0;
            isEmpty = false;
            progressVisibility = 0;
        }
        // the pump status is only read when the state is not loading or not empty
        boolean isNone;
        if ((dirtyFlags & 0x2200L) != 0) {
            ObservableField<PumpSelectionPresenter.PumpCountStatus> StatusAttrChanged = (ViewModel != null) ? ViewModel.getPumpsStatus() : null;
            // Registers slot 2 so that later status changes arrive through onChangeStatus.
            updateRegistration(2, StatusAttrChanged);
            isNone = ((StatusAttrChanged != null) ? StatusAttrChanged.get() : null) == PumpSelectionPresenter.PumpCountStatus.NONE;
        } else {
            isNone = false;
        }
        long statusFlags = dirtyFlags & 0x11cL;
        int controlsVisibility;
        int buttonVisibility;
        if (statusFlags != 0) {
            // Example: state FILL with status NONE gives INVISIBLE controls and a VISIBLE button.
            // State EMPTY shows the button whatever the status, because emptyOrNone keeps its
            // initial true. State LOADING with any status other than NONE hides both the controls
            // and the button.
            boolean loadingOrNone = isLoading || isNone;
            if (!isEmpty) {
                emptyOrNone = isNone;
            }
            if (statusFlags != 0) {
                dirtyFlags |= loadingOrNone ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x11cL) != 0) {
                dirtyFlags |= emptyOrNone ? 0x400000L : 0x200000L;
            }
            controlsVisibility = loadingOrNone ? View.INVISIBLE : View.VISIBLE;
            buttonVisibility = emptyOrNone ? View.VISIBLE : View.INVISIBLE;
        } else {
            controlsVisibility = 0;
            buttonVisibility = 0;
        }
        if ((dirtyFlags & 0x11cL) != 0) {
            this.pumpControls.getRoot().setVisibility(controlsVisibility);
            this.actionButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // Hands the presenter to the included controls before executeBindingsOn runs them at
            // the end of this pass.
            this.pumpControls.setViewModel(ViewModel);
            // With no presenter the listener is null, which clears the click handler.
            this.actionButton.setOnClickListener(viewModelOnRetryClickAndroidViewView);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            BindingAdapters.setLimitsData(this.limitsView, ViewModelRefuelData, ViewModel);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            this.infoText.setVisibility(fillVisibility);
            this.recyclerView.setVisibility(fillVisibility);
            this.noPumpItem.getRoot().setVisibility(emptyVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.recyclerView.setAdapter(ViewModelAdapter);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            BindingAdapters.addItemDecorationIfNotNull(this.recyclerView, ViewModelItemDecoration);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // AmountSum is the pump count, or 0 when no counter is available.
            BindingAdapters.smoothScrollRecycler(this.recyclerView, AmountSum);
        }
        // The included layouts run only after this layout's values, including the presenter given
        // to the controls, have been set.
        executeBindingsOn(this.noPumpItem);
        executeBindingsOn(this.pumpControls);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the view-model variable id, the same id passed to notifyPropertyChanged in
        // setViewModel.
        if (34 == variableId) {
            setViewModel((PumpSelectionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Passes the owner on to both included bindings, so their lifecycle-aware bindings follow this
     * layout's owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        this.noPumpItem.setLifecycleOwner(lifecycle_owner);
        this.pumpControls.setLifecycleOwner(lifecycle_owner);
    }


    /**
     * Registers the presenter in slot 4 so its property changes reach onChangeViewModel. It then
     * marks 0x10 so every presenter-derived value is recomputed, notifies variable 34 and
     * schedules a pass. Passing null leaves each derived value at its null, zero or false default
     * on that pass.
     */
    @Override
    public void setViewModel(@Nullable PumpSelectionPresenter ViewModel) {
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Adapts View.OnClickListener to the presenter's onRetryClick. bind stores the presenter and
     * returns this, or null when given null, so the view then gets no listener.
     */
    public static class ClickListener implements android.view.View.OnClickListener {
        private PumpSelectionPresenter value;
        public ClickListener bind(PumpSelectionPresenter vm) {
        this.value = vm;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on bind having received a non-null presenter before this listener was
            // attached.
            this.value.onRetryClick(arg0);
        }
    }
}

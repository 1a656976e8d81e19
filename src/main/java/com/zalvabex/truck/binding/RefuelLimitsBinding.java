/*
 * Drives a refuel-limits screen from a PrepaidRefuelViewModel: two action buttons, a LimitsView, a
 * RecyclerView and a progress bar. setViewModel and the three onChange handlers only set bits in
 * mDirtyFlags and schedule a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, and refreshes only the views whose mask overlaps the snapshot. The view model is observed
 * as local field 1, its load-state ObservableField as local field 0 and its permission
 * ObservableBoolean as local field 2, and the last two registrations are renewed each time their
 * block runs.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.temp.RefuelData;
import com.zalvabex.truck.ui.view.LimitsView;
import com.zalvabex.truck.refuel2.PrepaidRefuelViewModel;
import com.zalvabex.truck.refuel2.PrepaidRefuelViewModel.LoadState;

public class RefuelLimitsBinding extends RefuelLayoutBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // These three id-only views fill indices 6 to 8; the root at index 0 and the bound views
        // at 1 to 5 are filled from their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 6);
        sViewsWithIds.put(R.id.labelInfo, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
    }

    /**
     * Taken from index 0 and held only here; it is not passed to the base constructor.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Created on the first pass that has a view model and reused afterwards; setValue only swaps
     * the model that clicks go to.
     */
    private FirstClickListener mFirstListener;

    private SecondClickListener mSecondListener;

    /**
     * Bits: 1 load state, 2 view model replaced, 4 permission flag, 8 property id 22 of the model,
     * 16 property id 2 of the model, 32 full invalidation.
     */
    private long mDirtyFlags;

    public RefuelLimitsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RefuelLimitsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields (0 status, 1 view model, 2 permission
        // flag); the two null arguments are view slots this layout leaves empty.
        super(bindingComponent, root, 3, (View) bindings[3],
                (View) bindings[2], null, (Guideline) bindings[6],
                (Guideline) bindings[8], (LimitsView) bindings[1], (TextView) bindings[7],
                (RecyclerView) bindings[4], (ContentLoadingProgressBar) bindings[5], null);

        mDirtyFlags = -1L;
        // Clears the tags mapBindings used to locate these views.
        firstButton.setTag(null);
        secondButton.setTag(null);
        limitsView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        recyclerView.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 on its own overlaps every mask tested in executeBindings (63, 42, 34, 35, 50,
            // 38), so the next pass refreshes every view.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }

    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((PrepaidRefuelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PrepaidRefuelViewModel detailModel) {
        // Registers the new model as local field 1, which drops any earlier model's registration,
        // so property changes of the new model arrive at onChangeDetailModel.
        updateRegistration(1, detailModel);
        this.viewModel = detailModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Tells this binding's own listeners that variable 33 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int visibility = 0;
        ObservableField<LoadState> mStatus = null;
        boolean buttonsEnabled = false;
        View.OnClickListener detailModelOnRetryClickAndroidViewViewOnClickListener = null;
        String szBtnTextConfirm = null;
        boolean statusIsLoading = false;
        RefuelData mPrData = null;
        ObservableBoolean mPrSaved = null;
        View.OnClickListener detailModelOnConfirmClickAndroidViewViewOnClickListener = null;
        RecyclerView.Adapter detailModelAdapter = null;
        PrepaidRefuelViewModel detailModel = this.viewModel;
        // 63 covers all six change bits. Each mask below is the subset one view depends on, and
        // every mask includes 2 and 32, so a new model or a full invalidation refreshes
        // everything.
        if ((dirtyFlags & 63L) != 0L) {
            // 42 is 2, 8 and 32: a new model, a change of property 22, or a full invalidation.
            if ((dirtyFlags & 42L) != 0L) {
                if (detailModel != null) {
                    mPrData = detailModel.getRefuelData();
                }
            }
            if ((dirtyFlags & 34L) != 0L) {
                if (detailModel != null) {
                    // With a null model both listener values stay null, so the buttons below
                    // receive a null click listener.
                    if (mFirstListener == null) {
                        FirstClickListener firstClickListener = new FirstClickListener();
                        mFirstListener = firstClickListener;
                    }
                    detailModelOnRetryClickAndroidViewViewOnClickListener = mFirstListener.setValue(detailModel);
                    if (mSecondListener == null) {
                        SecondClickListener secondClickListener = new SecondClickListener();
                        mSecondListener = secondClickListener;
                    }
                    detailModelOnConfirmClickAndroidViewViewOnClickListener = mSecondListener.setValue(detailModel);
                }
            }
            // 35 is 1, 2 and 32. Example: a load-state change sets only bit 1, so this block and
            // the enable and visibility writes run, while 1 & 34 is 0 and the click listeners are
            // left alone.
            if ((dirtyFlags & 35L) != 0L) {
                if (detailModel != null) {
                    mStatus = detailModel.getLoadState();
                }
                // Re-registering on each pass follows whichever ObservableField the model
                // currently returns; passing null drops the observation.
                updateRegistration(0, mStatus);
                LoadState mStatusGet = null;
                if (mStatus != null) {
                    mStatusGet = mStatus.get();
                }
                // A null state counts as not loading, which leaves the buttons enabled and hides
                // the progress bar.
                statusIsLoading = mStatusGet == LoadState.LOADING;
                // Buttons stay disabled while loading
                buttonsEnabled = mStatusGet != LoadState.LOADING;
                if ((dirtyFlags & 35L) != 0L) {
                    if (statusIsLoading) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                visibility = statusIsLoading ? View.VISIBLE : View.GONE;
            }
            // 50 is 2, 16 and 32, so a change of property 2 refetches the adapter.
            if ((dirtyFlags & 50L) != 0L) {
                if (detailModel != null) {
                    detailModelAdapter = detailModel.getAdapter();
                }
            }
            // 38 is 2, 4 and 32: a model replaced, the permission flag flipped, or a full
            // invalidation.
            if ((dirtyFlags & 38L) != 0L) {
                if (detailModel != null) {
                    mPrSaved = detailModel.getPermissionNeeded();
                }
                // Observed as local field 2, so a flip of the flag reaches onChangeLoadingFlag and
                // sets bit 4.
                updateRegistration(2, mPrSaved);
                boolean askPermission = false;
                if (mPrSaved != null) {
                    // A null ObservableBoolean leaves askPermission false, which gives the plain
                    // confirm label.
                    askPermission = mPrSaved.get();
                }
                if ((dirtyFlags & 38L) != 0L) {
                    if (askPermission) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                // The second button's label comes from its own resources: the permission-request
                // text when permission is needed, otherwise the confirm text.
                szBtnTextConfirm = secondButton.getResources().getString(
                        askPermission ? R.string.ask_permission_button : R.string.confirm);
            }
        }
        // The listeners depend only on the model, so they are reset only for bits 2 or 32.
        if ((dirtyFlags & 34L) != 0L) {
            ((AppCompatButton) firstButton).setOnClickListener(detailModelOnRetryClickAndroidViewViewOnClickListener);
            ((AppCompatButton) secondButton).setOnClickListener(detailModelOnConfirmClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 35L) != 0L) {
            ((AppCompatButton) firstButton).setEnabled(buttonsEnabled);
            ((AppCompatButton) secondButton).setEnabled(buttonsEnabled);
            this.progressBar.setVisibility(visibility);
        }
        if ((dirtyFlags & 38L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatButton) this.secondButton, szBtnTextConfirm);
        }
        if ((dirtyFlags & 42L) != 0L) {
            // mPrData and detailModel are both null here when no model is set, and the adapter
            // receives them that way.
            BindingAdapters.setLimitsData(limitsView, mPrData, detailModel);
        }
        if ((dirtyFlags & 50L) != 0L) {
            // With a null model a null adapter is set, which detaches any earlier adapter from the
            // list.
            this.recyclerView.setAdapter(detailModelAdapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls; returning true tells the
        // framework that the change needs a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeStatus((ObservableField<LoadState>) object, fieldId);
            }
            case 1: {
                return onChangeDetailModel((PrepaidRefuelViewModel) object, fieldId);
            }
            case 2: {
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeStatus(ObservableField<LoadState> Status, int fieldId) {
        if (fieldId == 0) {
            long flag = 1;
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailModel(PrepaidRefuelViewModel DetailModel, int fieldId) {
        // Field 0 is a change of the whole model and maps to bit 2; property 22 maps to bit 8 and
        // property 2 to bit 16, which only the refuel-data mask and the adapter mask include.
        if (fieldId == 0) {
            long flag = 2;
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        if (fieldId == 22) {
            long flag = 8;
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        if (fieldId == 2) {
            long flag = 16;
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingFlag(ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            long flag = 4;
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    public static class FirstClickListener implements View.OnClickListener {
        private PrepaidRefuelViewModel value;

        /**
         * Returns null for a null model, so the caller installs no listener rather than one that
         * would call into a missing model.
         */
        public FirstClickListener setValue(PrepaidRefuelViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click to the model last passed to setValue.
            this.value.onRetryClick(arg0);
        }
    }

    public static class SecondClickListener implements View.OnClickListener {
        private PrepaidRefuelViewModel value;

        public SecondClickListener setValue(PrepaidRefuelViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onConfirmClick(arg0);
        }
    }

}

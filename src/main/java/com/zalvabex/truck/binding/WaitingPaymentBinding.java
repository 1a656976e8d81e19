/*
 * Binds a fill-up payment screen to a FillUpPresenter, reusing the view fields of
 * RoutePlanningBinding and adding its own root, action button and waiting layout. Presenter
 * notifications and setViewModel only set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, derives visibility from the fill-up state, the
 * prepaid flag and the loading flag, and updates only the affected views. Observation slot 0
 * follows the presenter's loading-flag ObservableField and slot 1 follows the presenter, while two
 * nested listeners forward clicks to it.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.temp.RefuelData;
import com.zalvabex.truck.refuel2.FillUpPresenter;
import com.zalvabex.truck.ui.view.LimitsView;

public class WaitingPaymentBinding extends RoutePlanningBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the views found by id into slots 10 to 13 of the bindings array read by the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.waitingLayout, 11);
        sViewsWithIds.put(R.id.guideline1, 12);
        sViewsWithIds.put(R.id.guideline2, 13);
    }

    // views

    private final ConstraintLayout rootLayout2;
    /**
     * Taken from slot 6; it is visible only for fill-ups that are neither failed nor prepaid, and
     * its clicks go to onSecondaryClick.
     */
    private final Button actionButton;
    /**
     * Taken from slot 7; it is visible only for prepaid fill-ups in WAITING_PROCESSING.
     */
    private final FrameLayout waitingLayout;

    // variables
    private SecondaryClickListener secondaryClickListener;
    /**
     * Both listeners are created on the first bind with a non-null presenter and then reused, with
     * setValue switching their target.
     */
    private PrimaryClickListener primaryClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public WaitingPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's views into a 14-element array indexed the way the
        // private constructor reads it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private WaitingPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observation slots are used: 0 for the loading flag and 1 for the presenter. The
        // nulls fill base-class views that are not taken from the array.
        super(bindingComponent, root, 2
                , null
                , (FrameLayout) bindings[3]
                , (Guideline) bindings[10]
                , (Guideline) bindings[12]
                , (Guideline) bindings[13]
                , null
                , null
                , (LimitsView) bindings[1]
                , (AppCompatTextView) bindings[8]
                , (ContentLoadingProgressBar ) bindings[2]
                , (AppCompatButton) bindings[9]
                , (View) bindings[5]
                , (TextView) bindings[4]
                , (ConstraintLayout ) bindings[11]
        );
        // After mapBindings has located the views, their tags are cleared.
        this.startContainer.setTag(null);
        this.destinationLimits.setTag(null);
        this.errorText.setTag(null);
        this.loadingBar.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.waitingLayout = (FrameLayout) bindings[7];
        this.waitingLayout.setTag(null);
        this.swapButton.setTag(null);
        this.destinationContainer.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs last, so the first full bind is scheduled only after every view field has been
        // assigned.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts at -1 with every bit set, so pending work is reported until the
            // first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is the full-refresh bit and is contained in every mask of executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Routes change notifications by observation slot; any other slot id reports that nothing
        // changed.
        switch (mLocalFieldId) {

            case 0 : {
                return onChangeLoadingFlag((ObservableField<Boolean>) object, fieldId);
            }

            case 1 : {
                return onChangeViewModel((FillUpPresenter) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FillUpPresenter viewModel) {
        // Moves the slot 1 listener onto the new presenter before storing it, so its property
        // changes reach onChangeViewModel.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 is part of every mask in executeBindings, so a new presenter rebinds all
            // views.
            mDirtyFlags |= 2L;
        }
        // Notifies variable id 33, the same id that setVariable accepts.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false.
        if (33 == variableId) {
            setViewModel((FillUpPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeLoadingFlag(ObservableField<Boolean> loadingFlag, int fieldId) {
        // Bit 1 is read only by mask 0x23, which drives the visibility of errorText and
        // swapButton.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(FillUpPresenter viewModel, int fieldId) {
        // Field id 0 means the whole presenter changed and sets bit 2; ids 27, 36 and 35 set
        // narrower bits, and unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            // rebinds the state dependent views
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == 36) {
            // rebinds the title
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // rebinds the action text
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock lets changes reported during the update set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FillUpPresenter viewModel = this.mViewModel;
        FillUpPresenter.FillUpState state = null;
        boolean isPrepaid = false;
        boolean isFailed = false;
        int stateConfirmedVISIBLEGONE = 0;
        int stateLoadingVISIBLEINVISIBLE = 0;
        int loadingFlagVISIBLEGONE = 0;
        java.lang.String viewModelViewPresenterGetTitle = null;
        java.lang.String viewModelViewPresenterGetActionText = null;
        RefuelData viewModelRefuelTransaction = null;
        SecondaryClickListener secondaryListener = null;
        PrimaryClickListener primaryListener = null;

        // Bits are 0x20 full refresh, 0x10 action text, 0x8 title, 0x4 state, 0x2 presenter and
        // 0x1 loading flag. For example, 0x32 = 0x20|0x10|0x2, so the action text is re-read on a
        // full refresh, a new presenter or a field-35 change, but not when only the title or state
        // changes.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x26L) != 0) {
                if (viewModel != null) {
                    state = viewModel.getState();
                    isPrepaid = viewModel.isPrepaid();
                }
                // With a null presenter the state stays null, so isFailed is false, startContainer
                // becomes GONE and loadingBar INVISIBLE, which unlike GONE keeps its layout space.
                isFailed = FillUpPresenter.FillUpState.FAILED == state;
                stateConfirmedVISIBLEGONE = state == FillUpPresenter.FillUpState.FILLUP_CONFIRMED ? View.VISIBLE : View.GONE;
                stateLoadingVISIBLEINVISIBLE = state == FillUpPresenter.FillUpState.LOADING ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    viewModelViewPresenterGetTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelViewPresenterGetActionText = viewModel.getActionText();
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (viewModel != null) {
                    viewModelRefuelTransaction = viewModel.getRefuelData();
                    if (secondaryClickListener == null) {
                        secondaryClickListener = new SecondaryClickListener();
                    }
                    secondaryListener = secondaryClickListener.setValue(viewModel);
                    if (primaryClickListener == null) {
                        primaryClickListener = new PrimaryClickListener();
                    }
                    primaryListener = primaryClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                ObservableField<Boolean> loadingFlag = null;
                if (viewModel != null) {
                    loadingFlag = viewModel.getLoadingFlag();
                }
                // Re-registering slot 0 each time follows whichever flag observable the current
                // presenter returns; a null presenter leaves the slot unobserved.
                updateRegistration(0, loadingFlag);

                // safeUnbox turns a null value into false, so a missing flag or presenter hides
                // errorText and swapButton.
                boolean loadingFlagGetValue = ViewDataBinding.safeUnbox(loadingFlag != null ? loadingFlag.get() : null);
                loadingFlagVISIBLEGONE = loadingFlagGetValue ? View.VISIBLE : View.GONE;
            }
        }

        int actionButtonVISIBLEGONE = 0;
        int waitingLayoutVISIBLEGONE = 0;
        if ((dirtyFlags & 0x26L) != 0) {
            // Example: prepaid in WAITING_PROCESSING gives actionButton GONE and waitingLayout
            // VISIBLE. Non-prepaid FAILED hides both. Non-prepaid FILLUP_CONFIRMED shows
            // actionButton and startContainer.
            actionButtonVISIBLEGONE = isFailed || isPrepaid ? View.GONE : View.VISIBLE;
            // the waiting view is shown only for prepaid fill-ups still being processed
            waitingLayoutVISIBLEGONE = isPrepaid && state == FillUpPresenter.FillUpState.WAITING_PROCESSING ? View.VISIBLE : View.GONE;
        }

        // Applied under the same mask that computed the values; otherwise their defaults of 0
        // would equal View.VISIBLE.
        if ((dirtyFlags & 0x26L) != 0) {
            this.startContainer.setVisibility(stateConfirmedVISIBLEGONE);
            this.loadingBar.setVisibility(stateLoadingVISIBLEINVISIBLE);
            this.actionButton.setVisibility(actionButtonVISIBLEGONE);
            this.waitingLayout.setVisibility(waitingLayoutVISIBLEGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            BindingAdapters.setLimitsData(this.destinationLimits, viewModelRefuelTransaction, viewModel);
            // actionButton calls onSecondaryClick and swapButton calls onActionClick; with a null
            // presenter both listeners are null and clicks are detached.
            this.actionButton.setOnClickListener(secondaryListener);
            this.swapButton.setOnClickListener(primaryListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.errorText.setVisibility(loadingFlagVISIBLEGONE);
            this.swapButton.setVisibility(loadingFlagVISIBLEGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // destinationContainer is cast to TextView to receive the action text, which is null
            // when there is no presenter.
            TextViewBindingAdapter.setText((TextView) this.destinationContainer, viewModelViewPresenterGetActionText);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The title is null when there is no presenter.
            TextViewBindingAdapter.setText(this.titleText, viewModelViewPresenterGetTitle);
        }
    }

    /**
     * Forwards clicks to onActionClick. setValue returns null for a null presenter, so the binding
     * attaches no listener that would call into null.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener{

        private FillUpPresenter viewModel;

        public com.zalvabex.truck.binding.WaitingPaymentBinding.PrimaryClickListener setValue(FillUpPresenter viewmodel) {
            this.viewModel = viewmodel;
            return (viewmodel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onActionClick(arg0);
        }
    }

    /**
     * Forwards clicks to onSecondaryClick, with the same null rule in setValue.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{

        private FillUpPresenter viewModel;

        public com.zalvabex.truck.binding.WaitingPaymentBinding.SecondaryClickListener setValue(FillUpPresenter viewmodel) {
            this.viewModel = viewmodel;
            return (viewmodel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onSecondaryClick(arg0);
        }
    }
}

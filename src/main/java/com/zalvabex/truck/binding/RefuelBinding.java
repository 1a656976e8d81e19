/*
 * Binds a refuel-transaction screen to a RefuelTransactionViewModel by tracking which inputs
 * changed in a bit set and applying only the matching view updates. setViewModel and the two
 * observer callbacks mark bits in dirtyFlags and request a rebind; executeBindings later snapshots
 * and clears those bits, reads the model, and writes listeners, adapter, divider, limits data and
 * visibilities. The model's State observable drives which of the progress bar, EPS layout, cancel
 * notice, item list and action buttons are shown. Three small listener classes forward clicks to
 * the current model.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.model.temp.RefuelData;
import com.zalvabex.truck.refuel2.RefuelTransactionViewModel;
import com.zalvabex.truck.ui.view.LimitsView;

public class RefuelBinding extends DataBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an ID but no binding tag, mapped to their slot in the bindings array built
     * by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 status value changed, 0x2 model set or its field 0 changed, 0x4 model field 2, 0x8
     * model field 5, 0x10 full invalidation; later blocks test masks such as 0x13 or 0x1a, so 0x10
     * from invalidateAll satisfies every mask.
     */
    private long dirtyFlags;
    /**
     * Created lazily on the first bind with a model and kept for later rebinds; each is rebound to
     * the current model before use.
     */
    private SecondaryClickListener secondaryListener;
    private PrimaryClickListener primaryListener;
    private ItemClickListener itemListener;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout epsLayout;

    public RefuelBinding(DataBindingComponent component, View view) {
        // Looks up the 12 views of the layout in one pass; indices 0 to 9 come from tagged views
        // and 10 and 11 from sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, sIncludes, sViewsWithIds));
    }

    private RefuelBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 2, (View) bindings[5], (View) bindings[4], (Guideline) bindings[10],
                null, null, (LimitsView) bindings[1], (AppCompatTextView) bindings[8], (TextView) bindings[2],
                (AppCompatButton) bindings[9], (RecyclerView) bindings[3], (ProgressBar) bindings[6],
                (ConstraintLayout) bindings[11]);
        // All bits set so the first pass treats every input as changed; invalidateAll below
        // replaces this with 0x10, which still matches every mask.
        dirtyFlags = -1;
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.limitsView.setTag(null);
        this.canceledText.setTag(null);
        this.infoText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        epsLayout = (ConstraintLayout) bindings[7];
        epsLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Local field 1: maps the model's field IDs 0, 2 and 5 to bits 0x2, 0x4 and 0x8; any other
     * field ID returns false and leaves the flags unchanged.
     */
    private boolean onChangeModelState(RefuelTransactionViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
                return true;
            }
        }
        if (fieldId == 2) {
            synchronized (this) {
                dirtyFlags |= 0x4;
                return true;
            }
        }
        if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 0x8;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0: only field ID 0 of the status observable counts as a change and sets 0x1.
     */
    private boolean onChangeTransactionStatus(ObservableField<RefuelTransactionViewModel.State> status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 for the status observable, 1 for
     * the view model.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object model, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTransactionStatus((ObservableField) model, fieldId);
            case 1:
                return onChangeModelState((RefuelTransactionViewModel) model, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 33 is the only one accepted; any other ID returns false without touching the
        // binding.
        if (33 == variableId) {
            setViewModel((RefuelTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RefuelTransactionViewModel value) {
        // Registers the model as local field 1 so its property changes reach onChangeModelState.
        updateRegistration(1, value);
        this.viewModel = value;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        androidx.recyclerview.widget.DividerItemDecoration divider;
        int epsVisibility;
        int canceledVisibility;
        int progressBarVisibility;
        long flags;
        ItemClickListener itemClick;
        SecondaryClickListener secondaryClick;
        RefuelData refuelData;
        PrimaryClickListener primaryClick;
        RecyclerView.Adapter adapter;
        boolean isWaiting;
        boolean isLoading;
        boolean isCanceledByTerminal;

        // Taking and clearing the flags under the lock means changes that arrive during this pass
        // set fresh bits for the next rebind instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        adapter = null;
        RefuelTransactionViewModel localModel = this.viewModel;

        RefuelTransactionViewModel.State localStatus;

        boolean isEps;

        // Divider is read when the model was set, a full invalidation happened, or model field 5
        // changed (0x2 | 0x8 | 0x10).
        if((flags & 0x1aL) == 0L || localModel == null){
            divider = null;
        } else {
            divider = localModel.getDivider();
        }

        if ((flags & 0x12L) == 0L || localModel == null){
            refuelData = null;
            secondaryClick = null;
            primaryClick = null;
            itemClick = null;
        } else {
            refuelData = localModel.getRefuelData();

            // bind returns null when the model is null, so a null model clears the click
            // listeners.
            if (this.secondaryListener == null) {
                this.secondaryListener = new SecondaryClickListener();
            }
            secondaryClick = this.secondaryListener.bind(localModel);

            if (this.primaryListener == null) {
                this.primaryListener = new PrimaryClickListener();
            }
            primaryClick = this.primaryListener.bind(localModel);

            if (this.itemListener == null) {
                this.itemListener = new ItemClickListener();
            }
            itemClick = this.itemListener.bind(localModel);
        }

        // When no status-related bit (0x1, 0x2, 0x10) is set, these defaults are never applied,
        // because the visibility block below uses the same 0x13 guard.
        if ((flags & 0x13L) == 0L){
            isEps = false;
            isCanceledByTerminal = false;
            isWaiting = false;
            localStatus = null;
            epsVisibility = 8;
            canceledVisibility = 8;
            progressBarVisibility = 8;
        } else {
            ObservableField<RefuelTransactionViewModel.State> lockState = null;

            if (localModel != null) {
                lockState = localModel.getState();
            }

            // Re-registers the current model's status observable as local field 0 on every
            // status-related pass, so a model swapped in through setViewModel is the one observed.
            updateRegistration(0, lockState);

            if (lockState == null) {
                localStatus = null;
            } else {
                localStatus = lockState.get();
            }

            isEps = localStatus  == RefuelTransactionViewModel.State.EPS_TRANSACTION;
            isCanceledByTerminal = localStatus == RefuelTransactionViewModel.State.CANCELED_BY_TERMINAL;
            isLoading = localStatus == RefuelTransactionViewModel.State.LOADING;
            // Any status other than LOADING, null included, counts as waiting; with no model, the
            // status is null, so the list and buttons stay visible and the progress bar, EPS
            // layout and cancel notice are gone.
            isWaiting = !isLoading;

            if ((flags & 0x13L) != 0L) {
                if (isEps) {
                    flags |= 0x400L;
                    flags |= 0x100000L;
                } else {
                    flags |= 0x200L;
                    flags |= 0x80000L;
                }
            }
            if ((flags & 0x13L) != 0L) {
                if (isCanceledByTerminal) {
                    flags |= 0x10000L;
                } else {
                    flags |= 0x8000L;
                }
            }
            if ((flags & 0x13L) != 0L) {
                if (isLoading) {
                    flags |= 0x4000L;
                } else {
                    flags |= 0x2000L;
                }
            }
            if ((flags & 0x13L) != 0L) {
                if (isWaiting) {
                    flags |= 0x40000L;
                } else {
                    flags |= 0x20000L;
                }
            }

            // 0 and 8 are View.VISIBLE and View.GONE.
            epsVisibility = isEps ? 0 : 8;
            canceledVisibility = isCanceledByTerminal ? 0 : 8;
            progressBarVisibility = isLoading ? 0 : 8;
        }

        if ((flags & 0x16L) != 0L){
            if (localModel != null) {
                adapter = localModel.getAdapter();
            }
        }

        // The list and its label are hidden during an EPS transaction or after a cancel by the terminal.
        int itemListVisibility;
        if((flags & 0x13L) == 0L){
            itemListVisibility = 0;
        } else {
            boolean isEpsOrCanceled = isEps || isCanceledByTerminal;
            if((flags & 0x13L) != 0L){
                if (isEpsOrCanceled) {
                    flags |= 0x40L;
                } else {
                    flags |= 0x20L;
                }
            }
            itemListVisibility = isEpsOrCanceled ? 8 : 0;
        }

        // Bit 0x40000 is set above only when isWaiting is true, so this is true for a non-loading,
        // non-EPS status.
        boolean isWaitingWithoutEps = (flags & 0x40000L) != 0L
                && localStatus != RefuelTransactionViewModel.State.EPS_TRANSACTION;

        if ((flags & 0x13L) == 0L) {
            isWaitingWithoutEps = false;
        } else {
            isWaitingWithoutEps = isWaiting && isWaitingWithoutEps;
            if ((flags & 0x13L) != 0L) {
                if (isWaitingWithoutEps) {
                    flags |= 0x1000L;
                } else {
                    flags |= 0x800L;
                }
            }
        }

        // The buttons show only while not loading, not in an EPS transaction and not canceled by the terminal.
        boolean showButtons = (flags & 0x1000L) != 0L
                && localStatus != RefuelTransactionViewModel.State.CANCELED_BY_TERMINAL;

        int primaryButtonVisibility;
        if((flags & 0x13L) == 0L){
            primaryButtonVisibility = 0;
        } else {
            // Example: status CANCELED_BY_TERMINAL gives isWaitingWithoutEps true and sets 0x1000,
            // but the status test above makes showButtons false, so both buttons get 8.
            showButtons = showButtons && isWaitingWithoutEps;
            if ((flags & 0x13L) != 0L) {
                if(showButtons){
                    flags |= 0x100L;
                } else {
                    flags |= 0x80L;
                }
            }
            primaryButtonVisibility = showButtons ? 0 : 8;
        }

        // Listeners and limits data change only with the model itself (0x2) or a full
        // invalidation.
        if ((flags & 0x12L) != 0L) {
            ((Button) this.firstButton).setOnClickListener(primaryClick);
            ((Button) this.secondButton).setOnClickListener(secondaryClick);
            // The limits view receives both the refuel data and the model, so it is re-fed
            // whenever the model reference changes.
            BindingAdapters.setLimitsData(this.limitsView, refuelData, localModel);
            this.cancelButton.setOnClickListener(itemClick);
        }
        // The cancel button shares the cancel notice's visibility, and the info label shares the
        // list's.
        if ((flags & 0x13L) != 0L) {
            ((Button) this.firstButton).setVisibility(primaryButtonVisibility);
            ((Button) this.secondButton).setVisibility(primaryButtonVisibility);
            this.canceledText.setVisibility(canceledVisibility);
            this.infoText.setVisibility(itemListVisibility);
            this.epsLayout.setVisibility(epsVisibility);
            this.cancelButton.setVisibility(canceledVisibility);
            this.recyclerView.setVisibility(itemListVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // Adapter is replaced when the model is set, on full invalidation, or when model field 2
        // changes.
        if ((flags & 0x16L) != 0L) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((flags & 0x1aL) != 0L) {
            BindingAdapters.addItemDecorationIfNotNull(this.recyclerView, divider);
        }
    }

    static {
        // The guideline and waiting layout have IDs only and are stored in bindings slots 10 and
        // 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline, 10);
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.waitingLayout, 11);
    }

    /**
     * The cancelButton listener forwards clicks to onItemClicked on the bound model.
     */
    public static class ItemClickListener implements View.OnClickListener {
        private RefuelTransactionViewModel model;

        public ItemClickListener bind(RefuelTransactionViewModel localModel) {
            this.model = localModel;
            // Returning null for a null model makes setOnClickListener remove the listener rather
            // than leave one that would dereference a null model.
            return localModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.model.onItemClicked(view);
        }
    }

    /**
     * The firstButton listener forwards clicks to onCancelClicked on the bound model.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        private RefuelTransactionViewModel model;

        public PrimaryClickListener bind(RefuelTransactionViewModel localModel) {
            this.model = localModel;
            return localModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.model.onCancelClicked(view);
        }
    }

    /**
     * The secondButton listener forwards clicks to confirmTransaction on the bound model.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        private RefuelTransactionViewModel model;

        public SecondaryClickListener bind(RefuelTransactionViewModel localModel) {
            this.model = localModel;
            return localModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.model.confirmTransaction(view);
        }
    }
}

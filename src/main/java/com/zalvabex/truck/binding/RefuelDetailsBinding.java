/*
 * Binds a refuel-transaction screen to a RefuelTransactionViewModel, turning its transaction
 * state, refuel data, adapter and item decoration into view visibility, click listeners and list
 * contents. Changes arrive through onFieldChange or setViewModel. These only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates just the views whose bits are set. Observation slot 0 follows the
 * transaction-state ObservableField and slot 1 follows the view model itself, while the three
 * nested listeners forward clicks to the view model.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.model.temp.RefuelData;
import com.zalvabex.truck.refuel2.RefuelTransactionViewModel;
import com.zalvabex.truck.ui.view.LimitsView;

public class RefuelDetailsBinding extends DataBindingBase  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; the two guidelines land in slots 10 and 11,
     * which the constructor hands to the base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline1, 10);
        sViewsWithIds.put(R.id.guideline2, 11);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * The outer container comes from slot 0; its tag is cleared, and no binding expression in this
     * class updates it.
     */
    private final NestedScrollView scrollView;

    // variables
    private SecondButtonClickListener secondButtonClickListener;
    /**
     * Listener objects are created on the first bind with a non-null view model and then reused,
     * with setValue switching the view model they call into.
     */
    private FirstButtonClickListener firstButtonClickListener;
    private ItemClickListener itemClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RefuelDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's views into a 12-element array indexed the way the
        // private constructor reads it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RefuelDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observation slots, matching slot 0 for the transaction state and
        // slot 1 for the view model; the two nulls fill base-class views that are not taken from
        // the array.
        super(bindingComponent, root, 2
                , (View) bindings[7]
                , (View) bindings[6]
                , null
                , (Guideline) bindings[10]
                , (Guideline) bindings[11]
                , (LimitsView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (TextView) bindings[5]
                , (AppCompatButton) bindings[3]
                , (RecyclerView) bindings[8]
                , (ProgressBar) bindings[9]
                , null
        );

        // After mapBindings has located the views, their tags are cleared.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.limitsView.setTag(null);
        this.canceledText.setTag(null);
        this.infoText.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[4];
        this.rootLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        // Links this binding to the root view before invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts at -1 with every bit set, so this reports pending work even before
        // invalidateAll narrows it to the full-refresh bit.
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
            // Bit 16 is the full-refresh bit: every mask in executeBindings includes it, so the
            // next pass rebinds all views.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Routes change notifications by observation slot; slot ids other than 0 and 1 report that
        // nothing changed.
        switch (mLocalFieldId) {

            case 0 : {
                return onChangeTransactionState((ObservableField<RefuelTransactionViewModel.State>) object, fieldId);
            }

            case 1 : {
                return onChangeViewModel((RefuelTransactionViewModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false so the caller knows the
        // value was not set here.
        if (33 == variableId) {
            setViewModel((RefuelTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RefuelTransactionViewModel viewModel) {
        // Moves the slot 1 listener onto the new view model before storing it, so its later
        // property changes reach onChangeViewModel; a null argument leaves the slot unobserved.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is part of every mask in executeBindings, so a new view model rebinds all
            // views.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }


    private boolean onChangeTransactionState(ObservableField<RefuelTransactionViewModel.State> TransactionState, int fieldId) {
        // Field id 0 signals that the observable's value changed; bit 1 is read only by mask 0x13,
        // which recomputes the state-dependent visibilities.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeViewModel(RefuelTransactionViewModel viewModel, int fieldId) {
        // Field id 0 means the whole view model changed, so it sets bit 2 just like setViewModel;
        // ids 2 and 5 set narrower bits and unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // rebinds the list adapter
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // rebinds the list item decoration
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change reported while views are
            // being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RefuelTransactionViewModel viewModel = this.viewModel;
        androidx.recyclerview.widget.DividerItemDecoration rvDecoration = null;
        RecyclerView.Adapter rvAdapter = null;
        RefuelData viewModelRefuelTransaction = null;
        SecondButtonClickListener secondButtonListener = null;
        FirstButtonClickListener firstButtonListener = null;
        ItemClickListener itemListener = null;
        RefuelTransactionViewModel.State transactionStateGetValue = null;
        boolean isEPSTr = false;
        boolean isCanceled = false;
        boolean isLoading = false;

        // Bits are 0x10 full refresh, 0x8 decoration, 0x4 adapter, 0x2 view model and 0x1
        // transaction state. For example, 0x1a = 0x10|0x8|0x2, so the decoration is re-read on a
        // full refresh, a new view model or a decoration change, but not when only the state
        // changes.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    rvDecoration = viewModel.getItemDecoration();
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (viewModel != null) {
                    viewModelRefuelTransaction = viewModel.getRefuelData();
                    // Each listener is built once and reused; setValue points it at the current
                    // view model and returns the listener itself.
                    if (secondButtonClickListener == null) {
                        secondButtonClickListener = new SecondButtonClickListener();
                    }
                    secondButtonListener = secondButtonClickListener.setValue(viewModel);
                    if (firstButtonClickListener == null) {
                        firstButtonClickListener = new FirstButtonClickListener();
                    }
                    firstButtonListener = firstButtonClickListener.setValue(viewModel);
                    if (itemClickListener == null) {
                        itemClickListener = new ItemClickListener();
                    }
                    itemListener = itemClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                ObservableField<RefuelTransactionViewModel.State> transactionState = null;
                if (viewModel != null) {
                    transactionState = viewModel.getTransactionState();
                }
                // Re-registering slot 0 on every state rebind moves observation to whichever
                // observable the current view model returns; a null view model leaves slot 0
                // unobserved.
                updateRegistration(0, transactionState);

                if (transactionState != null) {
                    transactionStateGetValue = transactionState.get();
                }

                // A null state or null view model leaves all three flags false.
                isEPSTr = transactionStateGetValue == RefuelTransactionViewModel.State.EPS_TRANSACTION;
                isCanceled = transactionStateGetValue == RefuelTransactionViewModel.State.CANCELED_BY_TERMINAL;
                isLoading = transactionStateGetValue == RefuelTransactionViewModel.State.LOADING;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    rvAdapter = viewModel.getAdapter();
                }
            }
        }

        int isEPSTrVISIBLEGONE = 0;
        int isCanceledVISIBLEGONE = 0;
        int isLoadingVISIBLEGONE = 0;
        int isCanceledOrEPSTrInvVISIBLEGONE = 0;
        int buttonsVISIBLEGONE = 0;
        // Example: LOADING shows progressBar, infoText and the list and hides the buttons.
        // CANCELED_BY_TERMINAL shows canceledText and cancelButton and hides infoText, the list
        // and the buttons. A null state shows only the buttons, infoText and the list.
        if ((dirtyFlags & 0x13L) != 0) {
            isEPSTrVISIBLEGONE = isEPSTr ? View.VISIBLE : View.GONE;
            isCanceledVISIBLEGONE = isCanceled ? View.VISIBLE : View.GONE;
            isLoadingVISIBLEGONE = isLoading ? View.VISIBLE : View.GONE;
            isCanceledOrEPSTrInvVISIBLEGONE = isCanceled || isEPSTr ? View.GONE : View.VISIBLE;
            // the buttons are shown only when the transaction is neither loading, in EPS processing nor canceled
            buttonsVISIBLEGONE = !isLoading && !isEPSTr && !isCanceled ? View.VISIBLE : View.GONE;
        }

        // With a null view model the listeners stay null, so clicks are detached rather than
        // routed to a null view model.
        if ((dirtyFlags & 0x12L) != 0) {
            ((AppCompatButton) this.firstButton).setOnClickListener(firstButtonListener);
            ((AppCompatButton) this.secondButton).setOnClickListener(secondButtonListener);
            // The limits view receives both the refuel data and the view model through the shared
            // BindingAdapters method.
            BindingAdapters.setLimitsData(this.limitsView, viewModelRefuelTransaction, viewModel);
            this.cancelButton.setOnClickListener(itemListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ((AppCompatButton) this.firstButton).setVisibility(buttonsVISIBLEGONE);
            ((AppCompatButton) this.secondButton).setVisibility(buttonsVISIBLEGONE);
            this.canceledText.setVisibility(isCanceledVISIBLEGONE);
            this.infoText.setVisibility(isCanceledOrEPSTrInvVISIBLEGONE);
            // rootLayout, the inner layout from slot 4 and not the scroll root, is visible only
            // during EPS_TRANSACTION.
            this.rootLayout.setVisibility(isEPSTrVISIBLEGONE);
            this.cancelButton.setVisibility(isCanceledVISIBLEGONE);
            this.recyclerView.setVisibility(isCanceledOrEPSTrInvVISIBLEGONE);
            this.progressBar.setVisibility(isLoadingVISIBLEGONE);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // A null view model sets a null adapter on the list.
            this.recyclerView.setAdapter(rvAdapter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The decoration is handed to a BindingAdapters helper, which receives it even when it
            // is null.
            BindingAdapters.addItemDecorationIfNotNull(this.recyclerView, rvDecoration);
        }
    }

    /**
     * Forwards second-button clicks to onSecondButtonClick. setValue returns null for a null view
     * model, so the binding attaches no listener that would call into null.
     */
    public static class SecondButtonClickListener implements View.OnClickListener{

        private RefuelTransactionViewModel viewModel;

        public SecondButtonClickListener setValue(RefuelTransactionViewModel viewmodel) {
            this.viewModel = viewmodel;
            return (viewmodel == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onSecondButtonClick(arg0);
        }
    }

    /**
     * Forwards first-button clicks to onFirstButtonClick, with the same null rule in setValue.
     */
    public static class FirstButtonClickListener implements View.OnClickListener{

        private RefuelTransactionViewModel viewModel;

        public FirstButtonClickListener setValue(RefuelTransactionViewModel viewmodel) {
            this.viewModel = viewmodel;
            return (viewmodel == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onFirstButtonClick(arg0);
        }
    }

    /**
     * Attached to cancelButton and forwards its clicks to onActionClick, with the same null rule
     * in setValue.
     */
    public static class ItemClickListener implements View.OnClickListener{

        private RefuelTransactionViewModel viewModel;

        public ItemClickListener setValue(RefuelTransactionViewModel viewmodel) {
            this.viewModel = viewmodel;
            return (viewmodel == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onActionClick(arg0);
        }
    }
}

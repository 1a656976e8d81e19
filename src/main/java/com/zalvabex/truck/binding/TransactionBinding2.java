/*
 * Binds a selectable transaction card to a TransactionViewModel. It switches between two included
 * child layouts, a brief one and a full one, by the view model's selected flag. A click on the
 * card goes to the view model. The selected flag is observed in slot 0 and the view model in slot
 * 1; a change to either sets a dirty bit. executeBindings sets the child roots' visibility, hands
 * the view model to both child bindings, then runs the children's pending bindings. Invalidation,
 * the lifecycle owner and pending checks are passed to both children, so the card and its contents
 * refresh together.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.TransactionViewModel;

public class TransactionBinding2 extends TransactionItemBinding2  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: root 0 includes brief_transaction_layout at slot 1 and
        // full_transaction_layout at slot 2. No views are looked up by id.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"brief_transaction_layout", "full_transaction_layout"}
            , new int[]{1, 2}, new int[]{R.layout.brief_transaction_layout, R.layout.full_transaction_layout});
        sViewsWithIds = null;
    }
    // views
    private final DetailsBinding briefLayout;
    private final FullTransactionBinding fullLayout;
    /**
     * One listener instance, created when a view model is first bound and reused afterwards.
     */
    private TransactionClickListener clickListener;
    /**
     * Forwards a card click to onSelectionToggled.
     */
    public static class TransactionClickListener implements android.view.View.OnClickListener {
        private TransactionViewModel viewModel;
        public TransactionClickListener withViewModel(TransactionViewModel viewModel) {
            this.viewModel = viewModel;
            // A null view model yields a null listener, so the card's click handler is cleared.
            return (viewModel == null) ? null : this;
        }
        public void onClick(android.view.View arg0) {
            viewModel.onSelectionToggled( arg0);
        }
    }

    // dirty flags: 0x1 isSelected, 0x2 viewModel, 0x4 invalidate all
    private long dirtyFlags = -1L;


    /**
     * mapBindings fills 3 slots; each included layout comes back as its own binding object in its
     * slot.
     */
    public TransactionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }
    private TransactionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives the two observable slots: 0 for the selected flag and 1 for the view model.
        super(bindingComponent, root, 2
                , (CardView) bindings[0]
        );
        this.briefLayout = (DetailsBinding) bindings[1];
                    // Registers the child as part of this binding.
                    setContainedBinding(this.briefLayout);

        this.fullLayout = (FullTransactionBinding) bindings[2];
                    setContainedBinding(this.fullLayout);

        // Only the card's mapping tag is cleared here.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Also true when either child still has work queued, even if this binding's own bits are
     * clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (briefLayout.hasPendingBindings()) {
            return true;
        }
        if (fullLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Slot 0 sets 0x1, slot 1 sets 0x2, each only for field id 0; anything else returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTransactionViewModelIsSelectedFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTransactionViewModel((TransactionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTransactionViewModelIsSelectedFlag(ObservableBoolean TransactionViewModelIsSelectedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionViewModel(TransactionViewModel TransactionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the full-refresh bit 0x4 and invalidates both children before scheduling this binding's
     * own rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        briefLayout.invalidateAll();
        fullLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Passes the same owner to both children so they follow the same lifecycle as the card.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        briefLayout.setLifecycleOwner(lifecycleOwner);
        fullLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Registers the view model in slot 1, sets 0x2 and announces variable 34, the only id
     * setVariable accepts.
     */
    @Override
    public void setTransactionViewModel(TransactionViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setTransactionViewModel((TransactionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        androidx.databinding.ObservableBoolean itemSelectedFlag = null;
        int booleanToIntegerTransactionViewModelIsSelectedFlagGONEA = 0;
        TransactionClickListener transactionViewModelOnSelectedViewAndroidViewViewAndroidDataBindingAdapterOnClickTransactionViewModel = null;
        int booleanToIntegerTransactionViewModelIsSelectedFlagGONE = 0;
        boolean itemSelectedFlag3 = false;


        // Copies and clears the bits in one locked step so later changes wait for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TransactionViewModel transactionViewModel = viewModel;
        // The selection block runs for any of the three bits, so a flag change, a new view model
        // or a full refresh all recompute both visibilities.
        if ((dirtyFlags & 0x7L) != 0) {


                // With no view model the flag stays false, so the brief layout shows and the full
                // one is GONE.
                if (transactionViewModel != null) {
                    // read transactionViewModel.isSelected
                    itemSelectedFlag = transactionViewModel.getSelected();
                }
                // Moves slot 0 onto the flag just read so that its next set() sets 0x1.
                updateRegistration(0, itemSelectedFlag);


                if (itemSelectedFlag != null) {
                    // read transactionViewModel.isSelected.flag
                    itemSelectedFlag3 = itemSelectedFlag.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemSelectedFlag3) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // the brief layout shows while not selected, the full layout while selected
                booleanToIntegerTransactionViewModelIsSelectedFlagGONEA = itemSelectedFlag3 ? View.GONE : View.VISIBLE;
                // Example: selected true gives brief GONE and full VISIBLE; false gives the
                // reverse. Exactly one child is visible at any time.
                booleanToIntegerTransactionViewModelIsSelectedFlagGONE = itemSelectedFlag3 ? View.VISIBLE : View.GONE;

            // Mask 0x6: the listener depends only on the view model or a full refresh, not on the
            // flag.
            if ((dirtyFlags & 0x6L) != 0 && transactionViewModel != null) {
                if (clickListener == null) {
                    clickListener = new TransactionClickListener();
                }
                transactionViewModelOnSelectedViewAndroidViewViewAndroidDataBindingAdapterOnClickTransactionViewModel = clickListener.withViewModel(transactionViewModel);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Visibility is set on each child's root view, not on a field of this binding.
            this.briefLayout.getRoot().setVisibility(booleanToIntegerTransactionViewModelIsSelectedFlagGONEA);
            this.fullLayout.getRoot().setVisibility(booleanToIntegerTransactionViewModelIsSelectedFlagGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Each child binding receives the same view model that the card's listener uses.
            this.briefLayout.setViewModel(transactionViewModel);
            this.fullLayout.setViewModel(transactionViewModel);
            this.card.setOnClickListener(transactionViewModelOnSelectedViewAndroidViewViewAndroidDataBindingAdapterOnClickTransactionViewModel);
        }
        // Runs each child's pending bindings at the end of every pass, even when this binding had
        // no bits set, so values handed to the children above are applied in this same pass.
        ViewDataBinding.executeBindingsOn(this.briefLayout);
        ViewDataBinding.executeBindingsOn(this.fullLayout);
    }
}

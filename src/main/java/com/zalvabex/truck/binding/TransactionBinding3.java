/*
 * Binds a waiting-transaction card, which holds two included layouts (a brief one and a full one),
 * to a TransactionViewModel. The model's selected flag decides which of the two layouts is
 * visible, and a click on the card asks the model to toggle that selection. Both included bindings
 * are contained children. This binding passes them the same model, forwards invalidation and the
 * lifecycle owner to them, counts their pending work as its own and runs their bindings at the end
 * of each pass.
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

public class TransactionBinding3 extends WaitingTransactionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the card root at 0, and the two layouts included in it at 1 and 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"brief_transaction_layout", "full_waiting_transaction_layout"}, new int[]{1, 2}, new int[]{R.layout.brief_transaction_layout, R.layout.full_waiting_transaction_layout});
        sViewsWithIds = null;
    }

    private final DetailsBinding mBriefTransaction;
    private TransactionClickListener mOnClickListener;
    private final HeaderCardBinding mFullWaitingTransaction;
    /**
     * Bits: 1 selected flag, 2 view model, 4 full rebind. Starting at -1 keeps everything pending
     * until invalidateAll sets 4.
     */
    private long mDirtyFlags = -1;

    public TransactionBinding3(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private TransactionBinding3(DataBindingComponent component, View root, Object[] bindings) {
        // Two local fields: slot 0 for the selected flag and slot 1 for the view model.
        super(component, root, 2, (CardView) bindings[0]);
        this.mBriefTransaction = (DetailsBinding) bindings[1];
        // Marking the child as contained routes its rebind requests through this binding, so both
        // bind in one pass.
        setContainedBinding(this.mBriefTransaction);
        this.mFullWaitingTransaction = (HeaderCardBinding) bindings[2];
        setContainedBinding(this.mFullWaitingTransaction);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child layouts count too, so pending work in either one keeps this binding pending.
        if (this.mBriefTransaction.hasPendingBindings()) {
            return true;
        }
        if (this.mFullWaitingTransaction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone forces every write here, since masks 7 and 6 both contain it. The
            // children are invalidated separately, because this pass only hands them the model.
            this.mDirtyFlags = 4;
        }
        this.mBriefTransaction.invalidateAll();
        this.mFullWaitingTransaction.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the model's selected flag, which is routed through onChangeLoading to bit
        // 1.
        if (localFieldId == 0) {
            return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeTransactionModel((TransactionViewModel) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mBriefTransaction.setLifecycleOwner(lifecycleOwner);
        this.mFullWaitingTransaction.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.zalvabex.truck.binding.WaitingTransactionItemBinding
    public void setViewModel(TransactionViewModel model) {
        // Slot 1 observes the model itself, so a whole-object change sets bit 2 through
        // onChangeTransactionModel.
        updateRegistration(1, model);
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((TransactionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeTransactionModel(TransactionViewModel model, int fieldId) {
        // Only fieldId 0, a whole-object change, counts here; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TransactionViewModel transactionViewModel = this.model;
        TransactionClickListener viewModelOnSelectionToggledAndroidViewViewOnClickListener = null;
        int viewVISIBLEViewGONE;
        int bbriefTransactionDvisibilityAndroidX;
        if ((dirtyFlags & 7) != 0) {
            // The selected flag is read on any bit. With no model it counts as not selected, so
            // the brief layout shows and the full one is gone.
            ObservableBoolean loading2 = transactionViewModel != null ? transactionViewModel.getSelected() : null;
            updateRegistration(0, loading2);
            boolean modelLoading;
            if (loading2 != null) {
                modelLoading = loading2.get();
            } else {
                modelLoading = false;
            }
            if ((dirtyFlags & 7) != 0) {
                if (modelLoading) {
                    dirtyFlags |= 16 | 64;
                } else {
                    dirtyFlags |= 8 | 32;
                }
            }
            // the brief layout is shown while not selected, the full one while selected
            if (modelLoading) {
                bbriefTransactionDvisibilityAndroidX = 8;
            } else {
                bbriefTransactionDvisibilityAndroidX = 0;
            }
            if (modelLoading) {
                viewVISIBLEViewGONE = 0;
            } else {
                viewVISIBLEViewGONE = 8;
            }
            // The click listener depends only on the model, so it is rebuilt on bit 2 or 4. With a
            // null model it stays null, which clears the card's click handler.
            if ((dirtyFlags & 6) != 0 && transactionViewModel != null) {
                TransactionClickListener viewModelOnSelectionToggledAndroidViewViewOnClickListener2 = this.mOnClickListener;
                if (viewModelOnSelectionToggledAndroidViewViewOnClickListener2 == null) {
                    viewModelOnSelectionToggledAndroidViewViewOnClickListener2 = new TransactionClickListener();
                    this.mOnClickListener = viewModelOnSelectionToggledAndroidViewViewOnClickListener2;
                }
                viewModelOnSelectionToggledAndroidViewViewOnClickListener = viewModelOnSelectionToggledAndroidViewViewOnClickListener2.withModel(transactionViewModel);
            }
        } else {
            bbriefTransactionDvisibilityAndroidX = 0;
            viewVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            // Worked case: selecting a transaction sets only bit 1. Then 1 & 7 is nonzero but 1 &
            // 6 is zero, so only these two visibilities change and the children keep their model.
            this.mBriefTransaction.getRoot().setVisibility(bbriefTransactionDvisibilityAndroidX);
            this.mFullWaitingTransaction.getRoot().setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 6) != 0) {
            this.mBriefTransaction.setViewModel(transactionViewModel);
            this.mFullWaitingTransaction.setViewModel(transactionViewModel);
            this.card.setOnClickListener(viewModelOnSelectionToggledAndroidViewViewOnClickListener);
        }
        // Runs any pending child bindings now, in this same pass, so their content is in step with
        // the visibility just set.
        ViewDataBinding.executeBindingsOn(this.mBriefTransaction);
        ViewDataBinding.executeBindingsOn(this.mFullWaitingTransaction);
    }

    public static class TransactionClickListener implements View.OnClickListener {
        private TransactionViewModel mModel;

        public TransactionClickListener withModel(TransactionViewModel value) {
            this.mModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            // Calls onSelectionToggled on the model from the last withModel call. The listener is
            // attached only when that model was non-null.
            this.mModel.onSelectionToggled(arg0);
        }
    }
}

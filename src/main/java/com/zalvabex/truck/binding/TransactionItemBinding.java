/*
 * Binds a TransactionViewModel to a transaction row. Text views get the transaction number,
 * formatted date, driver name and truck plate. A group of views is shown only when the model asks
 * for the extended form, and the close button is visible only for a completed transaction.
 * setViewModel and the model's own change notifications set bit 1, invalidateAll sets bit 2, and
 * executeBindings takes and clears these bits under the lock before rewriting every view when
 * either is set. A single TransactionClickListener is created on first use and forwards clicks to
 * the model's onIdClicked.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.TransactionViewModel;

public class TransactionItemBinding extends FormBinding2 {

    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds;
    /**
     * Kept for the life of the binding, so each pass points the same instance at the current model
     * with setTransaction.
     */
    private TransactionClickListener clickListener;
    private long mDirtyFlags;

    public TransactionItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns an array of 11 views; indices 8 to 10 are found by id through
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private TransactionItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 1 is the single observed slot, used for the view model.
        super(bindingComponent, view, 1, (Guideline) objArr[8], (ConstraintLayout) objArr[0], (AppCompatImageButton) objArr[1], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[6]);
        // -1 marks everything dirty until invalidateAll below sets 2.
        mDirtyFlags = -1;
        this.container.setTag(null);
        this.closeButton.setTag(null);
        this.labelAddress.setTag(null);
        this.labelPostcode.setTag(null);
        this.labelCountry.setTag(null);
        this.labelName.setTag(null);
        this.labelNotes.setTag(null);
        this.labelEmail.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 makes the 0x3 test in executeBindings match, so every view is rewritten.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeViewModel((TransactionViewModel) obj, i2);
        }
        return false;
    }

    private boolean onChangeViewModel(TransactionViewModel transaction, int i) {
        // Only field id 0 marks the bit; any other id returns false and triggers no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(TransactionViewModel transaction) {
        // Registering slot 0 first moves the change listener to the new model; passing null
        // removes it.
        updateRegistration(0, transaction);
        this.viewModel = transaction;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // 34 is the only id setVariable maps to this method; observers of this binding are told it
        // changed before the rebind is scheduled.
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

    @Override
    protected void executeBindings() {
        long internalDirtyFlags;
        synchronized (this) {
            internalDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final TransactionViewModel model = viewModel;
        // Mask 3 covers the model bit and invalidate-all; every view in this binding depends on
        // this one mask.
        final long flagsModelTransaction = internalDirtyFlags & 0x3;
        String transactionNumber = null;
        TransactionClickListener strongReferenceClickListener = null;
        // Starts as View.VISIBLE (0) and becomes GONE only for a transaction that is not
        // completed; a null model counts as not completed, so the button is hidden.
        int actionVisibility = 0;
        String driverStr;
        String carNumberStr;
        int extendedVisibility;
        String dateStr;

        if (flagsModelTransaction != 0) {
            boolean isShowExtendedValue;
            boolean isCompletedValue;
            if (model != null) {
                transactionNumber = model.getTransactionNumber();
                driverStr = model.getDriverName();
                isShowExtendedValue = model.isShowExtended();
                carNumberStr = model.getTruckLicensePlate();
                TransactionClickListener listener = clickListener;
                if (listener == null) {
                    listener = new TransactionClickListener();
                    clickListener = listener;
                }
                // setTransaction returns null only for a null model; model is non-null here, so
                // the button gets the shared listener.
                strongReferenceClickListener = listener.setTransaction(model);
                isCompletedValue = model.isCompleted();
                dateStr = model.getFormattedDate();
            } else {
                dateStr = null;
                driverStr = null;
                carNumberStr = null;
                // A null model leaves every string null, removes the close button's click handler
                // and hides both the button and the extended views.
                strongReferenceClickListener = null;
                isShowExtendedValue = false;
                isCompletedValue = false;
            }
            if (flagsModelTransaction != 0) {
                if (isShowExtendedValue) {
                    internalDirtyFlags |= 0x8L;
                } else {
                    internalDirtyFlags |= 0x4L;
                }
            }

            if ((internalDirtyFlags & 0x3) != 0) {
                if (isCompletedValue) {
                    internalDirtyFlags |= 0x20L;
                } else {
                    internalDirtyFlags |= 0x10L;
                }
            }
            // Example: isShowExtended true makes labelAddress, labelPostcode, labelNotes and
            // labelEmail VISIBLE; false makes all four GONE.
            if (isShowExtendedValue) {
                extendedVisibility = View.VISIBLE;
            } else {
                extendedVisibility = View.GONE;
            }

            if (!isCompletedValue) {
                actionVisibility = View.GONE;
            }
        } else {
            // These defaults are not applied, because the 0x3 test below fails on this path.
            transactionNumber = null;
            dateStr = null;
            driverStr = null;
            carNumberStr = null;
            extendedVisibility = 0;
        }

        if ((internalDirtyFlags & 0x3) != 0) {
            // A click on the close button reaches onIdClicked on the model through the shared
            // listener.
            this.closeButton.setOnClickListener(strongReferenceClickListener);
            this.closeButton.setVisibility(actionVisibility);
            this.labelAddress.setVisibility(extendedVisibility);
            // labelPostcode shows the driver name and hides with the extended group; labelCountry
            // and labelName, which get the number and the date, keep their visibility.
            TextViewBindingAdapter.setText(this.labelPostcode, driverStr);
            this.labelPostcode.setVisibility(extendedVisibility);
            TextViewBindingAdapter.setText(this.labelCountry, transactionNumber);
            TextViewBindingAdapter.setText(this.labelName, dateStr);
            this.labelNotes.setVisibility(extendedVisibility);
            TextViewBindingAdapter.setText(this.labelEmail, carNumberStr);
            this.labelEmail.setVisibility(extendedVisibility);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids for the views at indices 8 to 10 of the mapped array.
        sViewsWithIds.put(R.id.guideline_header, 8);
        sViewsWithIds.put(R.id.trx_number_label, 9);
        sViewsWithIds.put(R.id.trx_time_label, 10);
    }

    /**
     * Click handler that holds the current transaction; one instance per binding is retargeted on
     * each rebind.
     */
    public static class TransactionClickListener implements View.OnClickListener {

        private TransactionViewModel transaction;

        public TransactionClickListener setTransaction(TransactionViewModel transaction) {
            this.transaction = transaction;
            // Returning null for a null model lets the binding clear the click handler instead of
            // installing one with no transaction to call.
            return transaction == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            transaction.onIdClicked(view);
        }
    }
}

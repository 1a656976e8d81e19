/*
 * Fills a transaction-detail screen from a TransactionViewModel and forwards the same model to an
 * included header binding. setViewModel registers the model as observed field 1, sets a dirty bit
 * and requests a rebind; a change reported by the model or the header reaches onFieldChange, which
 * sets bit 0x2 or 0x1. executeBindings takes and clears the shared flag word under a lock on this.
 * It reads every getter once, turns the completion state and the missing quantity into
 * visibilities, and writes all the views. The header's own bindings run at the end of every pass.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.binding2.BindingAdapters;
import com.zalvabex.truck.viewmodel2.TransactionViewModel;

public class TransactionDetailBindingImpl extends FullTransactionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a header change, 0x2 a view-model change and 0x4 a full invalidation. The
     * start value -1 keeps hasPendingBindings true until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The transaction_header layout is included under the root, at index 0, and placed in
        // bindings slot 13. The constructor casts that slot to FormBinding2 and passes it as the
        // header.
        sIncludes.setIncludes(0, new String[]{"transaction_header"}, new int[]{13}, new int[]{R.layout.transaction_header});
        // Views that have ids but no bound expressions fill slots 14 to 23. They are passed to the
        // superclass for field access, but executeBindings never writes them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top_block, 14);
        sViewsWithIds.put(R.id.guideline_card_sum_discount, 15);
        sViewsWithIds.put(R.id.guideline_fuel_block, 16);
        sViewsWithIds.put(R.id.guideline_pump_block, 17);
        sViewsWithIds.put(R.id.guideline_trx_status, 18);
        sViewsWithIds.put(R.id.quantity_label, 19);
        sViewsWithIds.put(R.id.fuel_label, 20);
        sViewsWithIds.put(R.id.pump_label, 21);
        sViewsWithIds.put(R.id.separator_0, 22);
        sViewsWithIds.put(R.id.trx_payment_instrument_label, 23);
    }


    public TransactionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 24 must cover the highest slot used, which is 23; slots 0 to 12 hold the
        // bound views and the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private TransactionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, which matches the two cases handled in
        // onFieldChange: 0 for the header and 1 for the view model.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[17]
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (android.view.View) bindings[22]
                , (FormBinding2) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );

        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // them after binding.
        this.quantityUnit.setTag(null);
        this.rootLayout.setTag(null);
        // Marks this binding as the container of the included header.
        setContainedBinding(this.header);
        this.quantity.setTag(null);
        this.productName.setTag(null);
        this.status.setTag(null);
        this.networkLogo.setTag(null);
        this.typeName.setTag(null);
        this.paymentCard.setTag(null);
        this.completedStatus.setTag(null);
        this.pumpNumber.setTag(null);
        this.amount.setTag(null);
        this.stationName.setTag(null);
        this.address.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit and invalidates the header, so the first pass writes
        // every view before any model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, so a caller that waits on this binding
        // also waits for the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 rather than OR-ing it replaces any partial bits, because the full pass
            // that follows covers them anyway.
            mDirtyFlags = 4;
        }
        // The header is invalidated as well, so a full rebind here also fully rebinds the included
        // layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to the registration: slot 1 comes from
        // updateRegistration in setViewModel, and slot 0 is handled as the header.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((FormBinding2) object, fieldId);
            case 1:
                return onChangeViewModel((TransactionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(FormBinding2 Header, int fieldId) {
        // Only field id 0 sets the header bit; any other property id returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(TransactionViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty; any other property id returns false, so no rebind
        // is queued for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed on to the included header, so the header observes against the
        // same lifecycle as the outer layout.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable TransactionViewModel ViewModel) {
        // Registering under slot 1 replaces any earlier model in that slot, so change events come
        // only from the current model; a null model leaves nothing observed there.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 34 matches the id that setVariable accepts for this model.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives mid-pass sets new bits and
            // schedules another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        boolean viewModelQuantityIsNull = false;
        java.lang.String viewModelPumpNumber = null;
        java.lang.String viewModelTypeName = null;
        boolean viewModelIsComplete = false;
        java.lang.String viewModelPaymentCard = null;
        java.lang.String viewModelAddress = null;
        java.lang.String viewModelStatusInLocale = null;
        int viewModelIsCompleteViewGONEViewVISIBLE = 0;
        int viewModelIsCompleteViewVISIBLEViewGONE = 0;
        java.lang.String viewModelQuantity = null;
        java.lang.String viewModelProductName = null;
        java.lang.String viewModelStationName = null;
        java.lang.String viewModelAmount = null;
        java.lang.String viewModelLogoUrl = null;
        TransactionViewModel viewModel = mViewModel;
        int viewModelQuantityNullViewGONEViewVISIBLE = 0;


        // The mask 0x6 covers a model change and a full invalidation; a header-only change (0x1)
        // skips this re-read and the view writes below, yet still reaches executeBindingsOn at the
        // end.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null model every string stays null and isComplete stays false. Traced
                // through the rest: status is VISIBLE, completedStatus is GONE, and quantity and
                // its unit are GONE.
                if (viewModel != null) {
                    // read viewModel.typeName
                    viewModelTypeName = viewModel.getTypeName();
                    // read viewModel.statusInLocale
                    viewModelStatusInLocale = viewModel.getStatusInLocale();
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                    // read viewModel.pumpNumber
                    viewModelPumpNumber = viewModel.getPumpNumber();
                    // read viewModel.quantity
                    viewModelQuantity = viewModel.getQuantity();
                    // read viewModel.logoUrl
                    viewModelLogoUrl = viewModel.getLogoUrl();
                    // read viewModel.paymentCard
                    viewModelPaymentCard = viewModel.getPaymentCard();
                    // read viewModel.productName
                    viewModelProductName = viewModel.getProductName();
                    // read viewModel.stationName
                    viewModelStationName = viewModel.getStationName();
                    // read viewModel.amount
                    viewModelAmount = viewModel.getAmount();
                    // read viewModel.isComplete
                    viewModelIsComplete = viewModel.isComplete();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // A complete transaction hides status and shows completedStatus; an incomplete
                    // one does the reverse. The two views show the same status text, so exactly
                    // one of them is visible.
                    if (viewModelIsComplete) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.quantity == null
                viewModelQuantityIsNull = (viewModelQuantity) == (null);
                // read viewModel.isComplete ? View.GONE : View.VISIBLE
                viewModelIsCompleteViewGONEViewVISIBLE = ((viewModelIsComplete) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isComplete ? View.VISIBLE : View.GONE
                viewModelIsCompleteViewVISIBLEViewGONE = ((viewModelIsComplete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if ((dirtyFlags & 0x6L) != 0) {
                // A null quantity hides both the quantity and its unit; an empty but non-null
                // string keeps both VISIBLE.
                if (viewModelQuantityIsNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read viewModel.quantity == null ? View.GONE : View.VISIBLE
            viewModelQuantityNullViewGONEViewVISIBLE = ((viewModelQuantityIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.quantityUnit.setVisibility(viewModelQuantityNullViewGONEViewVISIBLE);
            // The header gets the same model, possibly null, on every pass that writes this
            // screen's views.
            this.header.setViewModel(viewModel);
            this.quantity.setVisibility(viewModelQuantityNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantity, viewModelQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, viewModelProductName);
            this.status.setVisibility(viewModelIsCompleteViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, viewModelStatusInLocale);
            // The same drawable is passed in both placeholder positions, resolved from the logo
            // view's context each time this block runs.
            BindingAdapters.loadImageWithPlaceholder(this.networkLogo, viewModelLogoUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.networkLogo.getContext(), R.drawable.default_network_logo), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.networkLogo.getContext(), R.drawable.default_network_logo));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeName, viewModelTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentCard, viewModelPaymentCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completedStatus, viewModelStatusInLocale);
            this.completedStatus.setVisibility(viewModelIsCompleteViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pumpNumber, viewModelPumpNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, viewModelAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationName, viewModelStationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, viewModelAddress);
        }
        // This runs outside the mask check, so the header rebinds whenever this binding does,
        // including after a header-only change.
        ViewDataBinding.executeBindingsOn(this.header);
    }
}

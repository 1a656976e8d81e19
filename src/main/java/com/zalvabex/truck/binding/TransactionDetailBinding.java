/*
 * Binds a TransactionViewModel to a transaction detail card that has an included header layout and
 * two buttons. setViewModel or setVariable registers the model as observed field 1 and sets dirty
 * bit 0x2; header changes set bit 0x1, and invalidateAll sets 0x4. executeBindings reads every
 * string from the model, attaches cached click listeners that call onContinueClicked and
 * onDenyClicked, and fills the text and logo views. It then hands the model to the header and
 * finally runs the header's own pending bindings. The header also shares this binding's pending
 * state and lifecycle owner.
 */
package com.zalvabex.truck.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.zalvabex.truck.viewmodel2.TransactionViewModel;
import com.zalvabex.truck.binding2.BindingAdapters;

public class TransactionDetailBinding extends HeaderCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The table covers all 22 mapped views; the root at index 0 includes the
        // transaction_header layout, whose binding is placed at index 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        
        sIncludes.setIncludes(0, new String[]{"transaction_header"}, new int[]{11},
                new int[]{com.zalvabex.truck.crtPartner.R.layout.transaction_header});
        
        // Views that carry only an id and no binding tag are listed here, so mapBindings places
        // them at indices 12 to 21 for the super constructor.
        sViewsWithIds = new SparseIntArray();
        
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline_top_block, 12);
        
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline_card_sum_discount, 13);
        
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline_fuel_block, 14);
        
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline_pump_block, 15);
        
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.guideline_trx_status, 16);
        
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.quantity_label, 17);
        
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.fuel_label, 18);
        
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.pump_label, 19);
        
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.separator_0, 20);
        
        sViewsWithIds.put(com.zalvabex.truck.crtPartner.R.id.trx_payment_instrument_label, 21);

    }
    /**
     * Bit 0x1 marks a header field change, 0x2 a new or changed view model, and 0x4 a full
     * invalidation; the constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;
    public TransactionDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private TransactionDetailBinding(DataBindingComponent bindingComponent, View root, Object []bindings) {
        // A local field count of 2 gives two observer slots, and onFieldChange treats slot 0 as
        // the header and slot 1 as the view model. Each cast picks a view from the mapped array by
        // index, in the order the HeaderCardBinding constructor takes them.
        super(bindingComponent, root, 2
            , (AppCompatButton) bindings[10]
            , (AppCompatButton) bindings[9]
            , (AppCompatTextView) bindings[18]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[13]
            , (Guideline) bindings[14]
            , (Guideline) bindings[15]
            , (Guideline) bindings[12]
            , (Guideline) bindings[16]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[17]
            , (View) bindings[20]
            , (FormBinding2) bindings[11]
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        // Tags on the bound views are cleared once the views are mapped; the header is instead
        // linked with setContainedBinding.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.header);
        this.valueText.setTag(null);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        this.amountText.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header that still has work counts as pending for this binding too, even when this
        // binding's own flags are zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        // Invalidating the header as well makes the next pass redo the included layout, not just
        // this card.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object is cast by slot, so slot 0 must only ever hold the header binding and
                // slot 1 the view model.
                return onChangeSummary((FormBinding2) object, fieldId);
            case 1 :
                return onChangeModel((TransactionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSummary(FormBinding2 summary, int fieldId) {
        // Only field id 0 marks the binding dirty and returns true; the header's other field ids
        // are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(TransactionViewModel model, int fieldId) {
        // The same rule applies to the model: field id 0 sets bit 0x2 and reports a change, and
        // any other field id is dropped.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes with the same lifecycle owner as this card.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(TransactionViewModel viewModel) {
        // Registering under slot 1 replaces any earlier model's registration, so changes on the
        // old model stop reaching onFieldChange.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is handled, by delegating to setViewModel; any other id returns
        // false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionViewModel viewModel = this.viewModel;
        // The mask 0x6 covers only the model and invalidation bits, so a header-only change (0x1)
        // skips every view update below and only reaches the header's executeBindings at the end.
        long viewModelDirtyFlags = dirtyFlags & 0x6L;
        TransactionListener viewModelOnContinueClickedListener = null;
        java.lang.String viewModelPartnerName;
        java.lang.String viewModelPrice;
        java.lang.String viewModelLogoUrl;
        java.lang.String viewModelPropertyName;
        java.lang.String viewModelStatus;
        java.lang.String viewModelFuelTitle;
        java.lang.String viewModelQuantity;
        ReceiptListener viewModelOnDenyClickedListener;
        java.lang.String viewModelPayDate;

        // With a null model every value stays null, so both buttons lose their listeners and the
        // text views are set to null.
        if (viewModelDirtyFlags != 0 && viewModel != null) {
            viewModelPayDate = viewModel.getPayDate();
            // One listener of each kind is built on first use and kept in a field; later passes
            // only point it at the current model.
            TransactionListener continueListener = this.transactionListener;
            if (continueListener == null) {
                continueListener = new TransactionListener();
                this.transactionListener = continueListener;
            }
            // withTransaction returns the listener itself for a non-null model and null otherwise,
            // so a button never gets a listener without a model behind it.
            viewModelOnContinueClickedListener = continueListener.withTransaction(viewModel);
            viewModelPartnerName = viewModel.getPartnerName();
            viewModelPrice = viewModel.getPrice();
            viewModelLogoUrl = viewModel.getLogoUrl();
            viewModelPropertyName = viewModel.getPropertyName();
            viewModelStatus = viewModel.getStatus();
            viewModelFuelTitle = viewModel.getFuelTitle();
            viewModelQuantity = viewModel.getQuantity();
            ReceiptListener denyListener = this.receiptListener;
            if (denyListener == null) {
                denyListener = new ReceiptListener();
                this.receiptListener = denyListener;
            }
            viewModelOnDenyClickedListener = denyListener.withTransaction(viewModel);
        } else {
            viewModelPayDate = null;
            viewModelPartnerName = null;
            viewModelPrice = null;
            viewModelLogoUrl = null;
            viewModelPropertyName = null;
            viewModelStatus = null;
            viewModelFuelTitle = null;
            viewModelQuantity = null;
            viewModelOnDenyClickedListener = null;
        }
        // Views are written only when bit 0x2 or 0x4 was set; for example, flags 0x4 after
        // invalidateAll give 0x4 & 0x6 = 0x4, so everything is rewritten.
        if (viewModelDirtyFlags != 0) {
            this.primaryButton.setOnClickListener(viewModelOnContinueClickedListener);
            this.secondaryButton.setOnClickListener(viewModelOnDenyClickedListener);
            this.header.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.valueText, viewModelStatus);
            AppCompatImageView iconView = this.iconImage;
            // The logo URL is passed along with the default network logo drawable, resolved from
            // the icon view's context, for both drawable arguments.
            BindingAdapters.loadImageWithPlaceholder(iconView, viewModelLogoUrl,
                    AppCompatResources.getDrawable(iconView.getContext(), com.zalvabex.truck.crtPartner.R.drawable.default_network_logo),
                    AppCompatResources.getDrawable(this.iconImage.getContext(), com.zalvabex.truck.crtPartner.R.drawable.default_network_logo));
            TextViewBindingAdapter.setText(this.labelText, viewModelPayDate);
            TextViewBindingAdapter.setText(this.amountText, viewModelPropertyName);
            TextViewBindingAdapter.setText(this.priceText, viewModelPrice);
            TextViewBindingAdapter.setText(this.totalText, viewModelQuantity);
            TextViewBindingAdapter.setText(this.statusText, viewModelFuelTitle);
            TextViewBindingAdapter.setText(this.noteText, viewModelPartnerName);
        }
        // Runs on every pass regardless of the flags, so pending header bindings are flushed after
        // the header has received the current model.
        ViewDataBinding.executeBindingsOn(this.header);
    }

    /**
     * Sends clicks on the secondary button to the model's onDenyClicked; it is attached only after
     * withTransaction has stored a non-null model.
     */
    public static class ReceiptListener implements android.view.View.OnClickListener {
        private TransactionViewModel transaction;

        public ReceiptListener withTransaction(TransactionViewModel transaction) {
            this.transaction = transaction;
            return (transaction == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.transaction.onDenyClicked(arg0);
        }
    }

    /**
     * Sends clicks on the primary button to the model's onContinueClicked, under the same non-null
     * rule as ReceiptListener.
     */
    public static class TransactionListener implements android.view.View.OnClickListener {
        private TransactionViewModel transaction;

        public TransactionListener withTransaction(TransactionViewModel transaction) {
            this.transaction = transaction;
            return (transaction == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.transaction.onContinueClicked(arg0);
        }
    }
    // Reused click listeners, created on first binding
    private TransactionListener transactionListener;
    private ReceiptListener receiptListener;
}

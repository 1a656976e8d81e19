/*
 * Declares the view references for the full view of one transaction, plus the TransactionViewModel
 * slot, and binds nothing itself. A concrete subclass supplies every view through the constructor
 * and implements setViewModel. getViewModel returns whatever mViewModel holds.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel2.TransactionViewModel;

/**
 * Abstract binding of full_transaction_layout, one completed transaction bound to a
 * TransactionViewModel: the included transaction_header, the station and network, product, pump,
 * quantity, card, amount and status, with their labels, guidelines and separator.
 */
public abstract class FullTransactionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView quantity;
    @NonNull
    public final AppCompatTextView fuelLabel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Guideline guidelineCardSumDiscount;
    @NonNull
    public final Guideline guidelineFuelBlock;
    @NonNull
    public final Guideline guidelinePumpBlock;
    @NonNull
    public final Guideline guidelineTopBlock;
    @NonNull
    public final Guideline guidelineTrxStatus;
    @NonNull
    public final AppCompatTextView pumpLabel;
    @NonNull
    public final AppCompatTextView quantityLabel;
    @NonNull
    public final View separator0;
    /**
     * The header is a nested binding of an included layout, so its own views are reached through
     * it rather than as fields here.
     */
    @NonNull
    public final FormBinding2 header;
    @NonNull
    public final AppCompatTextView quantityUnit;
    @NonNull
    public final AppCompatTextView pumpNumber;
    @NonNull
    public final AppCompatTextView completedStatus;
    @NonNull
    public final AppCompatImageView networkLogo;
    @NonNull
    public final AppCompatTextView stationName;
    @NonNull
    public final AppCompatTextView trxPaymentInstrumentLabel;
    @NonNull
    public final AppCompatTextView amount;
    @NonNull
    public final AppCompatTextView status;
    @NonNull
    public final AppCompatTextView paymentCard;
    @NonNull
    public final AppCompatTextView productName;
    @NonNull
    public final AppCompatTextView address;
    @NonNull
    public final AppCompatTextView typeName;

    @Bindable
    protected TransactionViewModel mViewModel;

    /**
     * Each argument is stored in the field of the same name, so a subclass must pass the views in
     * exactly this order. _localFieldCount is how many observables the subclass will register with
     * ViewDataBinding.
     */
    protected FullTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView quantity, AppCompatTextView fuelLabel, ConstraintLayout rootLayout,
            Guideline guidelineCardSumDiscount, Guideline guidelineFuelBlock,
            Guideline guidelinePumpBlock, Guideline guidelineTopBlock, Guideline guidelineTrxStatus,
            AppCompatTextView pumpLabel, AppCompatTextView quantityLabel, View separator0,
            FormBinding2 header, AppCompatTextView quantityUnit, AppCompatTextView pumpNumber,
            AppCompatTextView completedStatus, AppCompatImageView networkLogo,
            AppCompatTextView stationName, AppCompatTextView trxPaymentInstrumentLabel,
            AppCompatTextView amount, AppCompatTextView status, AppCompatTextView paymentCard,
            AppCompatTextView productName, AppCompatTextView address, AppCompatTextView typeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quantity = quantity;
        this.fuelLabel = fuelLabel;
        this.rootLayout = rootLayout;
        this.guidelineCardSumDiscount = guidelineCardSumDiscount;
        this.guidelineFuelBlock = guidelineFuelBlock;
        this.guidelinePumpBlock = guidelinePumpBlock;
        this.guidelineTopBlock = guidelineTopBlock;
        this.guidelineTrxStatus = guidelineTrxStatus;
        this.pumpLabel = pumpLabel;
        this.quantityLabel = quantityLabel;
        this.separator0 = separator0;
        this.header = header;
        this.quantityUnit = quantityUnit;
        this.pumpNumber = pumpNumber;
        this.completedStatus = completedStatus;
        this.networkLogo = networkLogo;
        this.stationName = stationName;
        this.trxPaymentInstrumentLabel = trxPaymentInstrumentLabel;
        this.amount = amount;
        this.status = status;
        this.paymentCard = paymentCard;
        this.productName = productName;
        this.address = address;
        this.typeName = typeName;
    }

    public abstract void setViewModel(@Nullable TransactionViewModel viewModel);

    /**
     * Returns null before any model is set.
     */
    @Nullable
    public TransactionViewModel getViewModel() {
        return mViewModel;
    }
}

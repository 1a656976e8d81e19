/*
 * Declares a card view and a protected TransactionViewModel slot for a waiting-transaction list
 * item. The static inflate methods create it from R.layout.waiting_transaction_item. A concrete
 * subclass implements setViewModel, and getViewModel reads the slot back.
 */
package com.zalvabex.truck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.TransactionViewModel;

public abstract class WaitingTransactionItemBinding extends ViewDataBinding {

    protected TransactionViewModel model;

    public final CardView card;

    protected WaitingTransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil. The root and attachToRoot
     * arguments have the same meaning as for LayoutInflater.
     */
    public static WaitingTransactionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WaitingTransactionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout resource and returns its binding, which is returned
        // here as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.waiting_transaction_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(TransactionViewModel viewModel);

    /**
     * Null until a subclass's setViewModel writes model.
     */
    @androidx.annotation.Nullable public TransactionViewModel getViewModel() { return model; }

}

/*
 * Holds the card view of a transaction item and its TransactionViewModel, and inflates the item
 * from transaction_item. The three-argument inflate delegates to the four-argument form using the
 * default binding component. A subclass implements setTransactionViewModel to store the model in
 * the protected viewModel field, which getTransactionViewModel returns.
 */
package com.zalvabex.truck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.TransactionViewModel;

public abstract class TransactionItemBinding2 extends ViewDataBinding {

  // views
  @NonNull
  public final CardView card;

  // variables
  @Bindable
  protected TransactionViewModel viewModel;

  /**
   * Stores the card handed in by the subclass; the local field count is forwarded to size the base
   * class's observer slots.
   */
  protected TransactionItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
  }

  public abstract void setTransactionViewModel(@Nullable TransactionViewModel viewModel);

  @Nullable public TransactionViewModel getTransactionViewModel() { return viewModel; }

  @NonNull
  public static TransactionItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Attaches the inflated item to root only when attachToRoot is true.
    return ViewDataBinding.<TransactionItemBinding2>inflateInternal(inflater, R.layout.transaction_item, root, attachToRoot, bindingComponent);
  }
}

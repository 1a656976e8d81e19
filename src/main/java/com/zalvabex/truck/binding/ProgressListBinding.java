/*
 * Declares a progress bar and a RecyclerView, together with the TransactionListPresenter variable
 * bound to them. A subclass supplies both views through the constructor and implements
 * setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.presenter.TransactionListPresenter;

public abstract class ProgressListBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView itemList;

  // variables
  @Bindable
  protected TransactionListPresenter viewModel;

  /**
   * The local field count is passed to the base class, which sizes its observer slots from it.
   */
  protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.itemList = itemList;
  }

  public abstract void setViewModel(@Nullable TransactionListPresenter viewModel);
}

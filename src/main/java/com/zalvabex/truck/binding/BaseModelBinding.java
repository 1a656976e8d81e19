/*
 * Abstract data-binding base for a layout that holds an included header binding and a
 * RouteStationsPresenter. Subclasses implement setModel, and getModel returns whatever they stored
 * in the protected model field, or null until then.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.di.route.RouteStationsPresenter;

public abstract class BaseModelBinding extends ViewDataBinding {
  protected RouteStationsPresenter model;
  // views
  @NonNull
  public final StationDetailBinding3 headerView;

  protected BaseModelBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , StationDetailBinding3 headerView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.headerView = headerView;
  }
  @Nullable
  public RouteStationsPresenter getModel() {
    return model;
  }

  public abstract void setModel(@Nullable RouteStationsPresenter Model);

}

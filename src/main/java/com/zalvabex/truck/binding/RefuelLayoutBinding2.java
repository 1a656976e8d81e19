/*
 * Declares the views of the refuel layout, namely four guidelines, two limits views, a title, a
 * confirm button and a container, along with the RefuelPresenter variable they bind to. A subclass
 * passes each view to the constructor and implements setViewModel to store the presenter; the
 * getter returns whatever was last stored. RefuelBinding3 is such a subclass and fills these views
 * from its binding array.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel.refuel.fillup.RefuelPresenter;
import com.zalvabex.truck.ui.view.LimitsView;

public abstract class RefuelLayoutBinding2 extends ViewDataBinding {

  // views
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LimitsView fuelLimitsView;

  @NonNull
  public final LimitsView priceLimitsView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  // variables
  @Bindable
  protected RefuelPresenter viewModel;

  /**
   * Fields are assigned exactly as given; RefuelBinding3 passes null for bottomGuideline and
   * fuelLimitsView.
   */
  protected RefuelLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, Guideline centerGuideline, Guideline endGuideline,
      Guideline bottomGuideline, LimitsView fuelLimitsView, LimitsView priceLimitsView,
      AppCompatTextView titleText, AppCompatButton confirmButton, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
    this.bottomGuideline = bottomGuideline;
    this.fuelLimitsView = fuelLimitsView;
    this.priceLimitsView = priceLimitsView;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable RefuelPresenter viewModel);

  /**
   * Returns null until setViewModel has stored a presenter.
   */
  @Nullable
  public RefuelPresenter getViewModel() {
    return viewModel;
  }
}

/*
 * Declares the button, two frame containers, button row and two text views of the prepaid
 * start-waiting layout, together with the RefuelPresenter variable they bind to. A subclass passes
 * every view through the constructor and implements setViewModel. RefuelBinding3 holds one of
 * these as an included layout and pushes its own presenter into it.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel.refuel.fillup.RefuelPresenter;

public abstract class PrepaidStartWaitingBinding extends ViewDataBinding {

  // views
  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  // variables
  @Bindable
  protected RefuelPresenter viewModel;

  /**
   * Each view reference is final and fixed for the binding's lifetime; the local field count is
   * forwarded so the base class can size its observer slots.
   */
  protected PrepaidStartWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, FrameLayout leftContainer, FrameLayout rightContainer,
      LinearLayout buttonRow, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Subclasses store the presenter in the protected viewModel field; this class declares no getter
   * for it.
   */
  public abstract void setViewModel(@Nullable RefuelPresenter viewModel);
}

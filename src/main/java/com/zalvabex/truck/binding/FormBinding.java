/*
 * Abstract data-binding base for a form with a title and three text inputs, each AppCompatEditText
 * paired with a CustomTextInputLayout, bound to a ChangePasswordViewModel. The constructor only
 * stores the views a subclass hands it. The protected model field is left for the subclass's
 * setModel to write, and this class offers no getter for it.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.truckselection.ChangePasswordViewModel;
import com.zalvabex.truck.ui.view.CustomTextInputLayout;

public abstract class FormBinding extends ViewDataBinding {
  protected ChangePasswordViewModel model;
  // views
  @NonNull
  public final AppCompatEditText firstInput;
  @NonNull
  public final CustomTextInputLayout firstInputLayout;
  @NonNull
  public final AppCompatEditText secondInput;
  @NonNull
  public final CustomTextInputLayout secondInputLayout;
  @NonNull
  public final AppCompatEditText thirdInput;
  @NonNull
  public final CustomTextInputLayout thirdInputLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Views arrive title first, then each input followed by its layout. All are stored as given, and
   * none is checked for null here.
   */
  protected FormBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , TextView titleView
    , AppCompatEditText firstInput
    , CustomTextInputLayout firstInputLayout
    , AppCompatEditText secondInput
    , CustomTextInputLayout secondInputLayout
    , AppCompatEditText thirdInput
    , CustomTextInputLayout thirdInputLayout
  ) {
    super(bindingComponent, root, localFieldCount);
    this.firstInput = firstInput;
    this.firstInputLayout = firstInputLayout;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
    this.thirdInput = thirdInput;
    this.thirdInputLayout = thirdInputLayout;
      this.titleView = titleView;

  }
  public abstract void setModel(@Nullable ChangePasswordViewModel Model);

}

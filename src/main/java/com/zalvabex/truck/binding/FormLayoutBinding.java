/*
 * Abstract data binding for a form layout built around an SmsLoginViewModel. It exposes the outer
 * and inner ConstraintLayouts, four guidelines, a logo, two text fields with their TextInputLayout
 * wrappers, a submit button and a loading indicator. A concrete subclass supplies setViewModel,
 * and getViewModel reads back whatever is held in the protected viewModel field.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.presenter.SmsLoginViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormLayoutBinding extends ViewDataBinding {

  // views
  public final ConstraintLayout root;
  public final Guideline guidelineLeft;
  public final Guideline guidelineRight;
  public final Guideline guidelineTop;
  public final Guideline guidelineBottom;
  public final ConstraintLayout formLayout;
  public final AppCompatButton submitButton;
  public final ImageView logoImage;
  public final AppCompatEditText firstInput;
  public final TextInputLayout firstInputLayout;
  public final ContentLoadingProgressBar loadingIndicator;
  public final AppCompatEditText secondInput;
  public final TextInputLayout secondInputLayout;
  // variables
  protected SmsLoginViewModel viewModel;
  
  /**
   * The View root goes to ViewDataBinding, while the rootLayout argument is kept in the public
   * root field; every other view is stored exactly as passed.
   */
  protected FormLayoutBinding(Object bindingComponent, View root, int localFieldCount
    , ConstraintLayout rootLayout, Guideline guidelineLeft, Guideline guidelineRight
    , Guideline guidelineTop, Guideline guidelineBottom, ConstraintLayout formLayout
    , AppCompatButton submitButton, ImageView logoImage, AppCompatEditText firstInput
    , TextInputLayout firstInputLayout, ContentLoadingProgressBar loadingIndicator
    , AppCompatEditText secondInput, TextInputLayout secondInputLayout) {
    super(bindingComponent, root, localFieldCount);
    this.root = rootLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.formLayout = formLayout;
    this.submitButton = submitButton;
    this.logoImage = logoImage;
    this.firstInput = firstInput;
    this.firstInputLayout = firstInputLayout;
    this.loadingIndicator = loadingIndicator;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
  }
  /**
   * Returns the protected field directly, which stays null until something assigns it, hence the
   * Nullable mark.
   */
  @androidx.annotation.Nullable
  public SmsLoginViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(SmsLoginViewModel viewModel);
}

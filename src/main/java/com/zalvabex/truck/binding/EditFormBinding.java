/*
 * Abstract data binding base for an edit form with the same kinds of views as the confirm form:
 * title, list, two action buttons, close button, guidelines, progress bar, overlay, container,
 * input field and submit button. It is bound to an AddressSearchViewModel. A concrete subclass
 * supplies the views through the constructor and implements setViewModel, while getViewModel only
 * reads the protected field.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.address.search.AddressSearchViewModel;

public abstract class EditFormBinding extends ViewDataBinding {
  public final AppCompatTextView titleView;

  public final RecyclerView listView;

  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final AppCompatImageButton closeButton;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final ProgressBar loadingBar;

  public final View overlayView;

  public final FrameLayout containerLayout;

  public final AppCompatEditText inputField;

  public final AppCompatButton submitButton;

  /**
   * Null until a subclass assigns it; getViewModel returns it as is.
   */
  protected AddressSearchViewModel viewModel;

  /**
   * Unlike the confirm form, titleView and listView come before the two buttons here, so a
   * subclass must follow this parameter order or views end up in the wrong fields;
   * _localFieldCount is forwarded to ViewDataBinding to size its observable slots.
   */
  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, RecyclerView listView, AppCompatButton primaryButton,
      AppCompatButton secondaryButton, AppCompatImageButton closeButton, Guideline startGuideline,
      Guideline endGuideline, ProgressBar loadingBar, View overlayView,
      FrameLayout containerLayout, AppCompatEditText inputField, AppCompatButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.listView = listView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.closeButton = closeButton;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.loadingBar = loadingBar;
    this.overlayView = overlayView;
    this.containerLayout = containerLayout;
    this.inputField = inputField;
    this.submitButton = submitButton;
  }

  public AddressSearchViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implemented by the concrete binding; the base class does not store the model on its own.
   */
  public abstract void setViewModel(AddressSearchViewModel viewModel);
}

/*
 * Abstract data binding base for a confirm-style form: it keeps final references to its buttons,
 * title, list, close button, guidelines, progress bar, overlay, container and input field, plus
 * the CountrySelectionPresenter bound to the layout. A concrete subclass hands every view to the
 * constructor and implements setViewModel. getViewModel only reads the protected viewModel field,
 * so what it returns depends on a subclass assigning that field.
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

import com.zalvabex.truck.address.search.CountrySelectionPresenter;

public abstract class ConfirmFormBinding extends ViewDataBinding {
  public final AppCompatButton leftButton;

  public final AppCompatButton rightButton;

  public final AppCompatTextView titleView;

  public final RecyclerView listView;

  public final AppCompatImageButton closeButton;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final ProgressBar loadingBar;

  public final View overlayView;

  public final FrameLayout containerLayout;

  public final AppCompatEditText inputField;

  public final AppCompatButton submitButton;

  /**
   * Null until a subclass assigns it; getViewModel hands it back unchanged.
   */
  protected CountrySelectionPresenter viewModel;

  /**
   * The order of the view parameters decides which view lands in which field, so callers must pass
   * them in exactly this sequence; _localFieldCount goes to ViewDataBinding, which sizes the set
   * of observable slots the subclass can register.
   */
  protected ConfirmFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton leftButton, AppCompatButton rightButton, AppCompatTextView titleView,
      RecyclerView listView, AppCompatImageButton closeButton, Guideline startGuideline,
      Guideline endGuideline, ProgressBar loadingBar, View overlayView,
      FrameLayout containerLayout, AppCompatEditText inputField, AppCompatButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleView = titleView;
    this.listView = listView;
    this.closeButton = closeButton;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.loadingBar = loadingBar;
    this.overlayView = overlayView;
    this.containerLayout = containerLayout;
    this.inputField = inputField;
    this.submitButton = submitButton;
  }

  public CountrySelectionPresenter getViewModel() {
    return viewModel;
  }

  /**
   * Implemented by the concrete binding; this base class never writes viewModel itself.
   */
  public abstract void setViewModel(CountrySelectionPresenter viewModel);
}

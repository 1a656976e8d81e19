/*
 * Declares the views of a layout with a search field and search button, a title, two more buttons,
 * a close button, two guidelines, a progress bar, a RecyclerView, a divider and a container. It
 * also holds the BrandSelectionPresenter variable bound to them. A subclass supplies each view to
 * the constructor and implements setViewModel to store the presenter, which getViewModel then
 * returns.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.truck.address.search.BrandSelectionPresenter;

public abstract class StationListBinding2 extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView stationList;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatEditText searchField;

  @NonNull
  public final AppCompatButton searchButton;

  // variables
  @Bindable
  protected BrandSelectionPresenter viewModel;

  /**
   * Each view is kept in a final field for the binding's lifetime. The local field count is
   * forwarded so the base class can size the observer slots the subclass registers.
   */
  protected StationListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatButton primaryButton, AppCompatButton secondaryButton,
      AppCompatImageButton closeButton, Guideline leftGuideline, Guideline rightGuideline,
      ProgressBar progressBar, RecyclerView stationList, View divider, FrameLayout container,
      AppCompatEditText searchField, AppCompatButton searchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.closeButton = closeButton;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.progressBar = progressBar;
    this.stationList = stationList;
    this.divider = divider;
    this.container = container;
    this.searchField = searchField;
    this.searchButton = searchButton;
  }

  /**
   * Implementations store the presenter in the protected viewModel field that the getter reads.
   */
  public abstract void setViewModel(@Nullable BrandSelectionPresenter viewModel);

  /**
   * Returns null until a presenter has been stored.
   */
  @Nullable public BrandSelectionPresenter getViewModel() { return viewModel; }
}

/*
 * Declares the views of a status layout, namely two buttons, a name text, two guidelines, a
 * progress bar and two images, along with the CancelTransactionViewModel variable they bind to. A
 * subclass inflates the layout, hands each view to the constructor and implements setViewModel.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.viewmodel3.CancelTransactionViewModel;

public abstract class ProfileStatusBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final AppCompatImageView statusIcon;

  // variables
  @Bindable
  protected CancelTransactionViewModel viewModel;

  /**
   * Stores each view handed in by the subclass in a final field; the local field count tells the
   * base class how many observable slots the subclass will register.
   */
  protected ProfileStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, AppCompatTextView nameText, Guideline leftGuideline,
      Guideline rightGuideline, AppCompatButton secondaryButton, ProgressBar progressBar,
      ImageView avatarImage, AppCompatImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.secondaryButton = secondaryButton;
    this.progressBar = progressBar;
    this.avatarImage = avatarImage;
    this.statusIcon = statusIcon;
  }

  /**
   * Subclasses implement this to set the protected viewModel field; no getter is declared in this
   * class, so reads go through the field itself.
   */
  public abstract void setViewModel(@Nullable CancelTransactionViewModel viewModel);
}

/*
 * Abstract data-binding holder for a layout with an image, a title and a ConstraintLayout root. It
 * declares no model or setter: its constructor passes the binding component, root and field count
 * to ViewDataBinding and stores the three views it is given.
 */
package com.zalvabex.truck.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final AppCompatTextView titleView;
  @NonNull
  public final ConstraintLayout rootLayout;

  protected ImageTextBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , AppCompatImageView imageView
    , AppCompatTextView titleView
    , ConstraintLayout rootLayout
  ) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
  }
}

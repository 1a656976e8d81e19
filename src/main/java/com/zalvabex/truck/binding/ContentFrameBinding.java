/*
 * Abstract data binding for a layout whose root is a single FrameLayout; it exposes that frame as
 * root and leaves storing a ScreenArgsPresenter to a concrete subclass.
 */
package com.zalvabex.truck.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.di.route.ScreenArgsPresenter;

public abstract class ContentFrameBinding extends ViewDataBinding {

  // views
  public final FrameLayout root;
  // variables
  protected ScreenArgsPresenter viewModel;
  
  protected ContentFrameBinding(Object bindingComponent, View root, int localFieldCount
    , FrameLayout frameLayout) {
    super(bindingComponent, root, localFieldCount);
    // The FrameLayout argument fills the public root field, separate from the root View handed to
    // ViewDataBinding.
    this.root = frameLayout;
  }
  public abstract void setViewModel(ScreenArgsPresenter viewModel);
}

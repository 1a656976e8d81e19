/*
 * Abstract data binding for a code entry layout. It holds a container and four edit text fields as
 * public views, and its static inflate methods build a concrete binding from the code_input_layout
 * resource.
 */
package com.zalvabex.truck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.crtPartner.R;

public abstract class CodeInputLayoutBinding extends ViewDataBinding {

  // views
  public final LinearLayoutCompat container;
  public final AppCompatEditText firstInput;
  public final AppCompatEditText secondInput;
  public final AppCompatEditText thirdInput;
  public final AppCompatEditText fourthInput;
  
  /**
   * Receives the views a concrete subclass has already located and stores each one in its public
   * final field. The three leading arguments go unchanged to ViewDataBinding.
   */
  protected CodeInputLayoutBinding(Object bindingComponent, View root, int localFieldCount
    , LinearLayoutCompat container, AppCompatEditText firstInput, AppCompatEditText secondInput
    , AppCompatEditText thirdInput, AppCompatEditText fourthInput) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
  }
  public static CodeInputLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CodeInputLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns a general ViewDataBinding, and the cast relies on code_input_layout
    // producing a binding of this type.
    return (CodeInputLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.code_input_layout, root, attachToRoot, component);
  }
}

/*
 * Holds the label view and the two bound variables for one language row, and inflates that row
 * from language_item_layout. A concrete subclass passes the label through the constructor and
 * implements both setters, which store the view model and click listener in the protected fields
 * that the getters return. Callers inflate a row with the three-argument inflate, which delegates
 * to the four-argument form using the default binding component.
 */
package com.zalvabex.truck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvabex.truck.adapter.LanguageSelectionAdapter.OnLanguageSelectedListener;
import com.zalvabex.truck.crtPartner.R;
import com.zalvabex.truck.viewmodel2.LanguageViewModel;

public abstract class LanguageItemBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatTextView label;

  // variables
  @Bindable
  protected LanguageViewModel itemViewModel;

  @Bindable
  protected OnLanguageSelectedListener clickListener;

  /**
   * Stores the label view handed in by the subclass; the local field count tells the base class
   * how many observable slots the subclass will register.
   */
  protected LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setItemViewModel(@Nullable LanguageViewModel itemViewModel);

  public abstract void setClickListener(@Nullable OnLanguageSelectedListener clickListener);

  @Nullable
  public LanguageViewModel getItemViewModel() {
    // Returns null until a subclass setter has stored a view model.
    return itemViewModel;
  }

  @Nullable
  public OnLanguageSelectedListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates language_item_layout into root, attaching it only when attachToRoot
    // is true, and returns the binding built for that view.
    return ViewDataBinding.<LanguageItemBinding>inflateInternal(inflater, R.layout.language_item_layout, root, attachToRoot, bindingComponent);
  }
}

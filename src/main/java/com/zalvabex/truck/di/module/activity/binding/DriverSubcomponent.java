/*
 * Member injector declaration for ErrorDialogFragment, built through the nested
 * AndroidInjector.Builder subclass that Dagger implements.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.ui.error.ErrorDialogFragment;

import dagger.android.AndroidInjector;

public interface DriverSubcomponent extends AndroidInjector<ErrorDialogFragment> {
  abstract class DriverSubcomponentBuilder extends AndroidInjector.Builder<ErrorDialogFragment> {
  }
}

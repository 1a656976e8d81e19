/*
 * Member injector for ConfirmOrderFragment, built through the nested AndroidInjector.Builder
 * subclass that Dagger generates.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.refuel.ConfirmOrderFragment;

import dagger.android.AndroidInjector;

public interface ReportsSubcomponent extends AndroidInjector<ConfirmOrderFragment> {
  abstract class ReportsSubcomponentBuilder extends AndroidInjector.Builder<ConfirmOrderFragment> {
  }
}

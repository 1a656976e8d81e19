/*
 * Member injector for SelectPumpFragment, created through the nested abstract builder that Dagger
 * Android implements.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.refuel.SelectPumpFragment;

import dagger.android.AndroidInjector;

public interface MessagesSubcomponent extends AndroidInjector<SelectPumpFragment> {
  abstract class MessagesSubcomponentBuilder extends AndroidInjector.Builder<SelectPumpFragment> {
  }
}

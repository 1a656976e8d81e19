/*
 * Member injector for ChooseProductFragment, created through the nested abstract builder that
 * Dagger Android implements.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.refuel.ChooseProductFragment;

import dagger.android.AndroidInjector;

public interface SettingsSubcomponent extends AndroidInjector<ChooseProductFragment> {
  abstract class SettingsSubcomponentBuilder extends AndroidInjector.Builder<ChooseProductFragment> {
  }
}

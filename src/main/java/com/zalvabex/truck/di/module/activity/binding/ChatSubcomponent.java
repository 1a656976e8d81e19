/*
 * Injector contract for WaitingConfirmFragment; Dagger generates the implementation and the
 * concrete subclass of the nested builder.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.refuel.WaitingConfirmFragment;

import dagger.android.AndroidInjector;

public interface ChatSubcomponent extends AndroidInjector<WaitingConfirmFragment> {
  abstract class ChatSubcomponentBuilder extends AndroidInjector.Builder<WaitingConfirmFragment> {
  }
}

/*
 * Injector contract for PrepaidWaitingConfirmFragment; Dagger Android generates the implementation
 * and the concrete subclass of the nested abstract builder.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.refuel.PrepaidWaitingConfirmFragment;

import dagger.android.AndroidInjector;

public interface VehicleSubcomponent extends AndroidInjector<PrepaidWaitingConfirmFragment> {
  abstract class VehicleSubcomponentBuilder extends AndroidInjector.Builder<PrepaidWaitingConfirmFragment> {
  }
}

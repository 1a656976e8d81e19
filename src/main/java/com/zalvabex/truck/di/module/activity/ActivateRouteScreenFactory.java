/*
 * Supplies a MapNavigationManager by passing the ActivateRouteActivity from its provider to
 * ActivateRouteModule.provideMapNavigationManager. Because get only delegates to the static
 * method, code that already holds an activity can call provideActivateRouteScreen directly and
 * skip the provider.
 */
package com.zalvabex.truck.di.module.activity;

import com.zalvabex.truck.map.MapNavigationManager;
import com.zalvabex.truck.ui.activity.route.ActivateRouteActivity;

public final class ActivateRouteScreenFactory implements dagger.internal.Factory<MapNavigationManager> {
  private final javax.inject.Provider<ActivateRouteActivity> provider;

  public ActivateRouteScreenFactory(javax.inject.Provider<ActivateRouteActivity> provider) {
    this.provider = provider;
  }

  public static ActivateRouteScreenFactory create(javax.inject.Provider<ActivateRouteActivity> provider) {
    return new ActivateRouteScreenFactory(provider);
  }

  public static MapNavigationManager provideActivateRouteScreen(ActivateRouteActivity activity) {
    // If the module method returns null, this throws NullPointerException with the given message,
    // so the null never reaches the injection target.
    return dagger.internal.Preconditions.checkNotNull(ActivateRouteModule.provideMapNavigationManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MapNavigationManager get() {
    return provideActivateRouteScreen(provider.get());
  }
}

/*
 * Turns the MapNavigationManager from its provider into a NavigatorChooser through the static
 * provideHandler, which get calls on every request.
 */
package com.zalvabex.truck.di.module.activity;

import com.zalvabex.truck.navigation.NavigatorChooser;
import com.zalvabex.truck.map.MapNavigationManager;

/**
 * Supplies NavigatorChooser by passing a MapNavigationManager to ActivateRouteModule.provideMapNavigator.
 */
public final class HandlerFactory implements dagger.internal.Factory<NavigatorChooser> {
  private final javax.inject.Provider<MapNavigationManager> provider;

  public HandlerFactory(javax.inject.Provider<MapNavigationManager> provider) {
    this.provider = provider;
  }

  public static HandlerFactory create(javax.inject.Provider<MapNavigationManager> provider) {
    return new HandlerFactory(provider);
  }

  public static NavigatorChooser provideHandler(MapNavigationManager navigator) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // every NavigatorChooser this class hands out is non-null.
    return dagger.internal.Preconditions.checkNotNull(ActivateRouteModule.provideMapNavigator(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NavigatorChooser get() {
    // Nothing is cached here: two calls to get run the module method twice.
    return provideHandler(provider.get());
  }
}

package com.zalvabex.truck.di.module.activity;

import com.zalvabex.truck.navigation.Handler;
import com.zalvabex.truck.navigation.MapNavigationManager;

/**
 * Supplies Handler by passing a MapNavigationManager to ActivateRouteModule.provideMapNavigator.
 */
public final class HandlerFactory implements dagger.internal.Factory<Handler> {
  private final javax.inject.Provider<MapNavigationManager> provider;

  public HandlerFactory(javax.inject.Provider<MapNavigationManager> provider) {
    this.provider = provider;
  }

  public static HandlerFactory create(javax.inject.Provider<MapNavigationManager> provider) {
    return new HandlerFactory(provider);
  }

  public static Handler provideHandler(MapNavigationManager navigator) {
    return dagger.internal.Preconditions.checkNotNull(ActivateRouteModule.provideMapNavigator(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider again. This class keeps no instance.
   */
  @Override
  public Handler get() {
    return provideHandler(provider.get());
  }
}

package com.zalvabex.truck.di.module.activity;

import com.zalvabex.truck.navigation.Handler;
import com.zalvabex.truck.navigation.MapNavigationManager;

/**
 * Supplies Handler by passing a MapNavigationManager to ActivateRouteModule.provideMapNavigator.
 */
public final class HandlerFactory implements c.a.c_2<Handler> {
  private final e.a.a_2<MapNavigationManager> provider;

  public HandlerFactory(e.a.a_2<MapNavigationManager> provider) {
    this.provider = provider;
  }

  public static HandlerFactory create(e.a.a_2<MapNavigationManager> provider) {
    return new HandlerFactory(provider);
  }

  public static Handler provideHandler(MapNavigationManager navigator) {
    return c.a.f_2.c(ActivateRouteModule.provideMapNavigator(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider again. This class keeps no instance.
   */
  @Override
  public Handler get() {
    return provideHandler(provider.get());
  }
}

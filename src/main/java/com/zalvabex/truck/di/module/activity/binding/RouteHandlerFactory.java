package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.navigation.Handler;
import com.zalvabex.truck.navigation.MapNavigationManager;

/**
 * Supplies Handler by passing a MapNavigationManager to ListRoutesModule.provideMapNavigator.
 */
public final class RouteHandlerFactory implements c.a.c_2<Handler> {
  private final e.a.a_2<MapNavigationManager> provider;

  public RouteHandlerFactory(e.a.a_2<MapNavigationManager> provider) {
    this.provider = provider;
  }

  public static RouteHandlerFactory create(e.a.a_2<MapNavigationManager> provider) {
    return new RouteHandlerFactory(provider);
  }

  public static Handler provideRouteHandler(MapNavigationManager navigator) {
    return c.a.f_2.c(ListRoutesModule.provideMapNavigator(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider again. This class keeps no instance.
   */
  @Override
  public Handler get() {
    return provideRouteHandler(provider.get());
  }
}

package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;

/**
 * Supplies the h.a.a.b_2<CustomRouter> that ListRoutesModule.provideNavigatorHolder builds from a
 * RouterRegistry.
 */
public final class RouteTrackerFactory implements c.a.c_2<h.a.a.b_2<CustomRouter>> {
  private final e.a.a_2<RouterRegistry> provider;

  public RouteTrackerFactory(e.a.a_2<RouterRegistry> provider) {
    this.provider = provider;
  }

  public static RouteTrackerFactory create(e.a.a_2<RouterRegistry> provider) {
    return new RouteTrackerFactory(provider);
  }

  /**
   * The module method is static, so no module instance is held. It can be called directly with an
   * existing RouterRegistry.
   */
  public static h.a.a.b_2<CustomRouter> provideRouteTracker(RouterRegistry routerRegistry) {
    return c.a.f_2.c(ListRoutesModule.provideNavigatorHolder(routerRegistry), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public h.a.a.b_2<CustomRouter> get() {
    return provideRouteTracker(provider.get());
  }
}

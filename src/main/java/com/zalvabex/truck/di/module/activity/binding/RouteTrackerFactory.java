/*
 * Builds a Cicerone typed to CustomRouter by feeding the RouterRegistry from its provider into
 * ListRoutesModule.provideNavigatorHolder and null-checking what comes back.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;

/**
 * Supplies the ru.terrakok.cicerone.Cicerone<CustomRouter> that ListRoutesModule.provideNavigatorHolder builds from a
 * RouterRegistry.
 */
public final class RouteTrackerFactory implements dagger.internal.Factory<ru.terrakok.cicerone.Cicerone<CustomRouter>> {
  private final javax.inject.Provider<RouterRegistry> provider;

  public RouteTrackerFactory(javax.inject.Provider<RouterRegistry> provider) {
    this.provider = provider;
  }

  public static RouteTrackerFactory create(javax.inject.Provider<RouterRegistry> provider) {
    return new RouteTrackerFactory(provider);
  }

  public static ru.terrakok.cicerone.Cicerone<CustomRouter> provideRouteTracker(RouterRegistry routerRegistry) {
    // A null result throws NullPointerException with this message. Whether the returned Cicerone
    // is shared or new depends on the module method and the registry, not on this class.
    return dagger.internal.Preconditions.checkNotNull(ListRoutesModule.provideNavigatorHolder(routerRegistry), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ru.terrakok.cicerone.Cicerone<CustomRouter> get() {
    // The registry provider is queried again on every call, because this factory caches nothing.
    return provideRouteTracker(provider.get());
  }
}

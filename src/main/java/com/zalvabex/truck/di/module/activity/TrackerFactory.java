/*
 * Produces a Cicerone typed to CustomRouter by passing the RouterRegistry from its provider into
 * ActivateRouteModule.provideNavigatorHolder and null-checking the result.
 */
package com.zalvabex.truck.di.module.activity;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;

/**
 * Supplies the ru.terrakok.cicerone.Cicerone<CustomRouter> that ActivateRouteModule.provideNavigatorHolder builds from
 * a RouterRegistry.
 */
public final class TrackerFactory implements dagger.internal.Factory<ru.terrakok.cicerone.Cicerone<CustomRouter>> {
  private final javax.inject.Provider<RouterRegistry> provider;

  public TrackerFactory(javax.inject.Provider<RouterRegistry> provider) {
    this.provider = provider;
  }

  public static TrackerFactory create(javax.inject.Provider<RouterRegistry> provider) {
    return new TrackerFactory(provider);
  }

  public static ru.terrakok.cicerone.Cicerone<CustomRouter> provideTracker(RouterRegistry routerRegistry) {
    // A null holder stops here with NullPointerException and this message. The module method
    // decides whether the registry gives back a stored Cicerone or a new one.
    return dagger.internal.Preconditions.checkNotNull(ActivateRouteModule.provideNavigatorHolder(routerRegistry), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ru.terrakok.cicerone.Cicerone<CustomRouter> get() {
    // Each call reads the registry provider anew.
    return provideTracker(provider.get());
  }
}

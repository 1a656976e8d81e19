/*
 * Exposes RoutePlanningModule.provideNavigatorHolder as a Dagger Factory: get() fetches the
 * RouterRegistry from its provider, and the static proxy calls the module and checks that the
 * Cicerone is non-null.
 */
package com.zalvabex.truck.di.navigation.routeplanning;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ru.terrakok.cicerone.Cicerone<CustomRouter> by handing the RouterRegistry to RoutePlanningModule. Nothing
 * is cached, so every get() repeats the module call.
 */
public final class ProvideRoutePlanningRouterFactory implements Factory<ru.terrakok.cicerone.Cicerone<CustomRouter>> {
  private final Provider<RouterRegistry> provider;

  public ProvideRoutePlanningRouterFactory(Provider<RouterRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Cicerone<CustomRouter> get() {
    // Each call asks the provider for the registry again before the module runs.
    return proxyProvideNavigatorHolder(provider.get());
  }

  /**
   * The static create and the public constructor produce identical factories.
   */
  public static ProvideRoutePlanningRouterFactory create(Provider<RouterRegistry> provider) {
    return new ProvideRoutePlanningRouterFactory(provider);
  }

  public static ru.terrakok.cicerone.Cicerone<CustomRouter> proxyProvideNavigatorHolder(RouterRegistry instance) {
    // A null Cicerone raises NullPointerException here with the given message, instead of
    // surfacing later where the router is used.
    return Preconditions.checkNotNull(RoutePlanningModule.provideNavigatorHolder(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

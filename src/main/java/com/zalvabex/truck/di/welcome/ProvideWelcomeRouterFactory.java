/*
 * Bridges WelcomeNavigation.provideCicerone to Dagger's Factory: get() fetches the RouterRegistry
 * from its provider, and the static proxy passes it on and rejects a null Cicerone.
 */
package com.zalvabex.truck.di.welcome;

import dagger.internal.Preconditions;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ru.terrakok.cicerone.Cicerone<CustomRouter> by handing the RouterRegistry to
 * WelcomeNavigation.provideCicerone. Nothing is cached, so every get() repeats that call.
 */
public final class ProvideWelcomeRouterFactory implements Factory<ru.terrakok.cicerone.Cicerone<CustomRouter>> {
  private final Provider<RouterRegistry> provider;

  public ProvideWelcomeRouterFactory(Provider<RouterRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Cicerone<CustomRouter> get() {
    // The registry is resolved per call; any sharing of the Cicerone across calls comes from the
    // registry or WelcomeNavigation.
    return proxyProvideCicerone(provider.get());
  }

  public static ProvideWelcomeRouterFactory create(Provider<RouterRegistry> provider) {
    return new ProvideWelcomeRouterFactory(provider);
  }

  public static ru.terrakok.cicerone.Cicerone<CustomRouter> proxyProvideCicerone(RouterRegistry instance) {
    // A null result raises NullPointerException here, at injection time, rather than where the
    // router is later used.
    return Preconditions.checkNotNull(WelcomeNavigation.provideCicerone(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

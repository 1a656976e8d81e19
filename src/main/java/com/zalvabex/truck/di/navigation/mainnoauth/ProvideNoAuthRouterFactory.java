/*
 * Bridges MainNoAuthModule.provideNavigatorHolder to Dagger's Factory interface: get() fetches the
 * RouterRegistry from its provider and passes it to the static proxy, which calls the module and
 * checks that the result is non-null.
 */
package com.zalvabex.truck.di.navigation.mainnoauth;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ru.terrakok.cicerone.Cicerone<CustomRouter> by handing the RouterRegistry to MainNoAuthModule. Nothing is
 * cached, so every get() repeats the module call.
 */
public final class ProvideNoAuthRouterFactory implements Factory<ru.terrakok.cicerone.Cicerone<CustomRouter>> {
  private final Provider<RouterRegistry> provider;

  public ProvideNoAuthRouterFactory(Provider<RouterRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Cicerone<CustomRouter> get() {
    // The registry provider is asked again on every call, so any sharing of the returned Cicerone
    // between calls comes from the registry or the module, not from this class.
    return proxyProvideNavigatorHolder(provider.get());
  }

  public static ProvideNoAuthRouterFactory create(Provider<RouterRegistry> provider) {
    return new ProvideNoAuthRouterFactory(provider);
  }

  public static ru.terrakok.cicerone.Cicerone<CustomRouter> proxyProvideNavigatorHolder(RouterRegistry instance) {
    // A null Cicerone from the module raises NullPointerException here, during resolution, instead
    // of reaching the code that injects it.
    return Preconditions.checkNotNull(MainNoAuthModule.provideNavigatorHolder(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

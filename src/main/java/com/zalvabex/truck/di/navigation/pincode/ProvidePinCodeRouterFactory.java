/*
 * Bridges PinCodeModule.provideNavigatorHolder to Dagger's Factory: get() obtains the
 * RouterRegistry, and the static proxy passes it to the module and rejects a null Cicerone.
 */
package com.zalvabex.truck.di.navigation.pincode;

import dagger.internal.Preconditions;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ru.terrakok.cicerone.Cicerone<CustomRouter> by handing the RouterRegistry to PinCodeModule. Nothing is
 * cached, so every get() repeats the module call.
 */
public final class ProvidePinCodeRouterFactory implements Factory<ru.terrakok.cicerone.Cicerone<CustomRouter>> {
  private final Provider<RouterRegistry> provider;

  public ProvidePinCodeRouterFactory(Provider<RouterRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Cicerone<CustomRouter> get() {
    // The registry is resolved on each call; any sharing of the returned Cicerone between calls
    // comes from the registry or the module, not from this class.
    return proxyProvideNavigatorHolder(provider.get());
  }

  public static ProvidePinCodeRouterFactory create(Provider<RouterRegistry> provider) {
    return new ProvidePinCodeRouterFactory(provider);
  }

  public static ru.terrakok.cicerone.Cicerone<CustomRouter> proxyProvideNavigatorHolder(RouterRegistry instance) {
    // A null result raises NullPointerException here, so injected code is never left holding a
    // null Cicerone.
    return Preconditions.checkNotNull(PinCodeModule.provideNavigatorHolder(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the Cicerone instance typed to CustomRouter for the full-screen scope. get() resolves a
 * RouterRegistry and passes it through the static proxy to
 * FullScreenModule.provideNavigatorHolder, which refuses a null result.
 */
package com.zalvabex.truck.di.fullscreen;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;

/**
 * Dagger factory for the value of {@link FullScreenModule#provideNavigatorHolder}.
 */
public final class SessionProvider implements dagger.internal.Factory<ru.terrakok.cicerone.Cicerone<CustomRouter>> {
  private final javax.inject.Provider<RouterRegistry> provider;

  public SessionProvider(javax.inject.Provider<RouterRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Cicerone<CustomRouter> get() {
    // Resolves the registry on every call; whether the same Cicerone comes back is up to the
    // module method.
    return proxyProvideSession(provider.get());
  }

  public static SessionProvider create(javax.inject.Provider<RouterRegistry> provider) {
    return new SessionProvider(provider);
  }

  /**
   * A null from the module method makes checkNotNull throw a NullPointerException with the message
   * below.
   */
  public static ru.terrakok.cicerone.Cicerone<CustomRouter> proxyProvideSession(RouterRegistry navigation) {
    return dagger.internal.Preconditions.checkNotNull(
      FullScreenModule.provideNavigatorHolder(navigation),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

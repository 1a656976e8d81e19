/*
 * Supplies the CustomRouter-typed Cicerone for the login scope. Each get() resolves a
 * RouterRegistry and passes it through the static proxy to LoginModule.provideNavigatorHolder.
 */
package com.zalvabex.truck.di.login;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;

/**
 * Dagger factory for the value of {@link LoginModule#provideNavigatorHolder}.
 */
public final class LoginSessionProvider implements dagger.internal.Factory<ru.terrakok.cicerone.Cicerone<CustomRouter>> {
  private final javax.inject.Provider<RouterRegistry> provider;

  public LoginSessionProvider(javax.inject.Provider<RouterRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Cicerone<CustomRouter> get() {
    // Asks the registry provider again on each call; nothing is stored between calls.
    return proxyProvideSession(provider.get());
  }

  public static LoginSessionProvider create(javax.inject.Provider<RouterRegistry> provider) {
    return new LoginSessionProvider(provider);
  }

  /**
   * Rejects a null from the module method: checkNotNull throws a NullPointerException with the
   * message below.
   */
  public static ru.terrakok.cicerone.Cicerone<CustomRouter> proxyProvideSession(RouterRegistry navigation) {
    return dagger.internal.Preconditions.checkNotNull(
      LoginModule.provideNavigatorHolder(navigation),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the CustomRouter-typed Cicerone for the menu scope. get() resolves a RouterRegistry and
 * passes it through the static proxy to MenuItemModule.provideNavigatorHolder.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;

/**
 * Dagger factory for the value of {@link MenuItemModule#provideNavigatorHolder}.
 */
public final class MenuSessionProvider implements dagger.internal.Factory<ru.terrakok.cicerone.Cicerone<CustomRouter>> {
  private final javax.inject.Provider<RouterRegistry> provider;

  public MenuSessionProvider(javax.inject.Provider<RouterRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Cicerone<CustomRouter> get() {
    // Queries the registry provider on each call; whether the same Cicerone is returned depends on
    // the module method.
    return proxyProvideSession(provider.get());
  }

  public static MenuSessionProvider create(javax.inject.Provider<RouterRegistry> provider) {
    return new MenuSessionProvider(provider);
  }

  /**
   * Turns a null result from the module into an immediate NullPointerException carrying the
   * message below.
   */
  public static ru.terrakok.cicerone.Cicerone<CustomRouter> proxyProvideSession(RouterRegistry navigation) {
    return dagger.internal.Preconditions.checkNotNull(
      MenuItemModule.provideNavigatorHolder(navigation),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

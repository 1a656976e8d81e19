package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;

/**
 * Dagger factory for the value of {@link MenuItemModule#provideNavigatorHolder}.
 */
public final class MenuSessionProvider implements c.a.c_2<h.a.a.b_2<CustomRouter>> {
  private final e.a.a_2<RouterRegistry> provider;

  public MenuSessionProvider(e.a.a_2<RouterRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public h.a.a.b_2<CustomRouter> get() {
    // Fetches the registry and reruns MenuItemModule.provideNavigatorHolder on every call. The
    // factory keeps no result, so each get() returns a fresh module call.
    return proxyProvideSession(provider.get());
  }

  public static MenuSessionProvider create(e.a.a_2<RouterRegistry> provider) {
    return new MenuSessionProvider(provider);
  }

  public static h.a.a.b_2<CustomRouter> proxyProvideSession(RouterRegistry navigation) {
    return c.a.f_2.c(
      MenuItemModule.provideNavigatorHolder(navigation),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

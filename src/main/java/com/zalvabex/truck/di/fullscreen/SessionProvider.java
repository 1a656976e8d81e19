package com.zalvabex.truck.di.fullscreen;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;

/**
 * Dagger factory for the value of {@link FullScreenModule#provideNavigatorHolder}.
 */
public final class SessionProvider implements c.a.c_2<h.a.a.b_2<CustomRouter>> {
  private final e.a.a_2<RouterRegistry> provider;

  public SessionProvider(e.a.a_2<RouterRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public h.a.a.b_2<CustomRouter> get() {
    // Fetches the registry and reruns provideNavigatorHolder on every call. No result is kept, so
    // callers get whatever the module returns each time.
    return proxyProvideSession(provider.get());
  }

  public static SessionProvider create(e.a.a_2<RouterRegistry> provider) {
    return new SessionProvider(provider);
  }

  public static h.a.a.b_2<CustomRouter> proxyProvideSession(RouterRegistry navigation) {
    return c.a.f_2.c(
      FullScreenModule.provideNavigatorHolder(navigation),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

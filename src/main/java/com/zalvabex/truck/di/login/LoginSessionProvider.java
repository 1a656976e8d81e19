package com.zalvabex.truck.di.login;

import com.zalvabex.truck.di.navigation.RouterRegistry;
import com.zalvabex.truck.router.CustomRouter;

/**
 * Dagger factory for the value of {@link LoginModule#provideNavigatorHolder}.
 */
public final class LoginSessionProvider implements c.a.c_2<h.a.a.b_2<CustomRouter>> {
  private final e.a.a_2<RouterRegistry> provider;

  public LoginSessionProvider(e.a.a_2<RouterRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public h.a.a.b_2<CustomRouter> get() {
    // Fetches the registry and reruns LoginModule.provideNavigatorHolder on every call. No result
    // is stored on this factory.
    return proxyProvideSession(provider.get());
  }

  public static LoginSessionProvider create(e.a.a_2<RouterRegistry> provider) {
    return new LoginSessionProvider(provider);
  }

  public static h.a.a.b_2<CustomRouter> proxyProvideSession(RouterRegistry navigation) {
    return c.a.f_2.c(
      LoginModule.provideNavigatorHolder(navigation),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

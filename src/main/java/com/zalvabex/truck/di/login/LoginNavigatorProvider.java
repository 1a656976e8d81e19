package com.zalvabex.truck.di.login;

import com.zalvabex.truck.ui.activity.login.LoginActivity;

/**
 * Dagger factory for the value of {@link LoginModule#provideScreen}.
 */
public final class LoginNavigatorProvider implements c.a.c_2<h.a.a.d_2> {
  private final e.a.a_2<LoginActivity> provider;

  public LoginNavigatorProvider(e.a.a_2<LoginActivity> provider) {
    this.provider = provider;
  }

  @Override
  public h.a.a.d_2 get() {
    // Fetches the LoginActivity and reruns LoginModule.provideScreen on every get(). Nothing is
    // cached here.
    return proxyProvideNavigator(provider.get());
  }

  public static LoginNavigatorProvider create(e.a.a_2<LoginActivity> provider) {
    return new LoginNavigatorProvider(provider);
  }

  public static h.a.a.d_2 proxyProvideNavigator(LoginActivity activity) {
    return c.a.f_2.c(
      LoginModule.provideScreen(activity),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

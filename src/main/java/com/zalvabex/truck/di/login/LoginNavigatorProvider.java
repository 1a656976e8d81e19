/*
 * Supplies a Cicerone Navigator for the login activity. get() resolves the LoginActivity and
 * passes it through the static proxy to LoginModule.provideScreen on every call.
 */
package com.zalvabex.truck.di.login;

import com.zalvabex.truck.ui.activity.login.LoginActivity;

/**
 * Dagger factory for the value of {@link LoginModule#provideScreen}.
 */
public final class LoginNavigatorProvider implements dagger.internal.Factory<ru.terrakok.cicerone.Navigator> {
  private final javax.inject.Provider<LoginActivity> provider;

  public LoginNavigatorProvider(javax.inject.Provider<LoginActivity> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Navigator get() {
    return proxyProvideNavigator(provider.get());
  }

  public static LoginNavigatorProvider create(javax.inject.Provider<LoginActivity> provider) {
    return new LoginNavigatorProvider(provider);
  }

  /**
   * A null navigator from the module method makes checkNotNull throw a NullPointerException with
   * the given message.
   */
  public static ru.terrakok.cicerone.Navigator proxyProvideNavigator(LoginActivity activity) {
    return dagger.internal.Preconditions.checkNotNull(
      LoginModule.provideScreen(activity),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

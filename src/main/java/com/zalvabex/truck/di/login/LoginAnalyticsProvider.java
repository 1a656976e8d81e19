/*
 * Supplies FirebaseAnalytics for the login flow. Each get() resolves the LoginActivity and hands
 * it through the static proxy to LoginModule.provideAnalytics. No instance is kept here, and a
 * null result is turned into an immediate exception.
 */
package com.zalvabex.truck.di.login;

import com.zalvabex.truck.ui.activity.login.LoginActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Dagger factory for the value of {@link LoginModule#provideAnalytics}.
 */
public final class LoginAnalyticsProvider implements dagger.internal.Factory<FirebaseAnalytics> {
  private final javax.inject.Provider<LoginActivity> provider;

  public LoginAnalyticsProvider(javax.inject.Provider<LoginActivity> provider) {
    this.provider = provider;
  }

  @Override
  public FirebaseAnalytics get() {
    return proxyProvideAnalytics(provider.get());
  }

  public static LoginAnalyticsProvider create(javax.inject.Provider<LoginActivity> provider) {
    return new LoginAnalyticsProvider(provider);
  }

  /**
   * Callable without a factory instance; checkNotNull throws a NullPointerException with the
   * message below if the module returns null.
   */
  public static FirebaseAnalytics proxyProvideAnalytics(LoginActivity activity) {
    return dagger.internal.Preconditions.checkNotNull(
      LoginModule.provideAnalytics(activity),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.zalvabex.truck.di.login;

import com.zalvabex.truck.ui.activity.login.LoginActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Dagger factory for the value of {@link LoginModule#provideAnalytics}.
 */
public final class LoginAnalyticsProvider implements c.a.c_2<FirebaseAnalytics> {
  private final e.a.a_2<LoginActivity> provider;

  public LoginAnalyticsProvider(e.a.a_2<LoginActivity> provider) {
    this.provider = provider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Each get() fetches the LoginActivity and calls LoginModule.provideAnalytics again. This
    // factory holds no FirebaseAnalytics instance itself.
    return proxyProvideAnalytics(provider.get());
  }

  public static LoginAnalyticsProvider create(e.a.a_2<LoginActivity> provider) {
    return new LoginAnalyticsProvider(provider);
  }

  public static FirebaseAnalytics proxyProvideAnalytics(LoginActivity activity) {
    return c.a.f_2.c(
      LoginModule.provideAnalytics(activity),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

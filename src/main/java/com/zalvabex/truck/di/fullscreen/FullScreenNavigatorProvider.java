/*
 * Supplies a Cicerone Navigator for the full-screen activity. Each get() call pulls the current
 * FullScreenActivity from the injected provider and passes it through the static proxy to
 * FullScreenModule.provideScreen. Nothing is cached here, so every call reaches the module method
 * again, and a null result fails fast instead of reaching callers.
 */
package com.zalvabex.truck.di.fullscreen;

import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity;

/**
 * Dagger factory for the value of {@link FullScreenModule#provideScreen}.
 */
public final class FullScreenNavigatorProvider implements dagger.internal.Factory<ru.terrakok.cicerone.Navigator> {
  /**
   * Source of the activity, queried afresh on every get().
   */
  private final javax.inject.Provider<FullScreenActivity> provider;

  public FullScreenNavigatorProvider(javax.inject.Provider<FullScreenActivity> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Navigator get() {
    return proxyProvideNavigator(provider.get());
  }

  public static FullScreenNavigatorProvider create(javax.inject.Provider<FullScreenActivity> provider) {
    return new FullScreenNavigatorProvider(provider);
  }

  /**
   * Usable without a factory instance; if the module returns null, checkNotNull throws a
   * NullPointerException carrying the message below.
   */
  public static ru.terrakok.cicerone.Navigator proxyProvideNavigator(FullScreenActivity activity) {
    return dagger.internal.Preconditions.checkNotNull(
      FullScreenModule.provideScreen(activity),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Connects WelcomeNavigation.provideRouter to Dagger's Factory interface: get() resolves the
 * WelcomeActivity from its provider, and the static proxy calls WelcomeNavigation and refuses a
 * null Navigator.
 */
package com.zalvabex.truck.di.welcome;

import dagger.internal.Preconditions;

import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ru.terrakok.cicerone.Navigator from WelcomeActivity via WelcomeNavigation.provideRouter. This class caches
 * nothing, so there is one call per get().
 */
public final class ProvideWelcomePresenterFactory implements Factory<ru.terrakok.cicerone.Navigator> {
  /**
   * Read only inside get(), so constructing the factory does not resolve the activity.
   */
  private final Provider<WelcomeActivity> provider;

  public ProvideWelcomePresenterFactory(Provider<WelcomeActivity> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Navigator get() {
    return proxyProvideRouter(provider.get());
  }

  public static ProvideWelcomePresenterFactory create(Provider<WelcomeActivity> provider) {
    return new ProvideWelcomePresenterFactory(provider);
  }

  public static ru.terrakok.cicerone.Navigator proxyProvideRouter(WelcomeActivity instance) {
    // checkNotNull throws NullPointerException with this message if provideRouter returns null.
    return Preconditions.checkNotNull(WelcomeNavigation.provideRouter(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

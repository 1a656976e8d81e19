/*
 * Wraps the static MainNoAuthModule.provideScreen call in Dagger's Factory interface: get()
 * resolves the activity from its provider, then the static proxy calls the module and rejects a
 * null result.
 */
package com.zalvabex.truck.di.navigation.mainnoauth;

import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ru.terrakok.cicerone.Navigator from MainNoAuthActivity via MainNoAuthModule.provideScreen. This class caches
 * nothing, so there is one module call per get().
 */
public final class ProvideNoAuthPresenterFactory implements Factory<ru.terrakok.cicerone.Navigator> {
  private final Provider<MainNoAuthActivity> provider;

  public ProvideNoAuthPresenterFactory(Provider<MainNoAuthActivity> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Navigator get() {
    // The activity is resolved here, not in the constructor, so building the factory never touches
    // the activity.
    return proxyProvideScreen(provider.get());
  }

  public static ProvideNoAuthPresenterFactory create(Provider<MainNoAuthActivity> provider) {
    return new ProvideNoAuthPresenterFactory(provider);
  }

  public static ru.terrakok.cicerone.Navigator proxyProvideScreen(MainNoAuthActivity instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // null Navigator fails at injection time instead of at first use.
    return Preconditions.checkNotNull(MainNoAuthModule.provideScreen(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

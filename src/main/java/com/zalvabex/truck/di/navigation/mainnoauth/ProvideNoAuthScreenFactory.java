/*
 * Exposes MainNoAuthModule.provideMapNavigationManager as a Dagger Factory: get() takes the
 * activity from its provider, and the static proxy passes it to the module and fails fast on null.
 */
package com.zalvabex.truck.di.navigation.mainnoauth;

import com.zalvabex.truck.map.MapNavigationManager;
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the MapNavigationManager from MainNoAuthActivity. ProvideNoAuthSessionFactory takes a
 * provider of this type, so its NavigatorChooser also depends on the activity.
 */
public final class ProvideNoAuthScreenFactory implements Factory<MapNavigationManager> {
  /**
   * Activity provider; it is only read inside get(), so constructing this factory needs no
   * activity.
   */
  private final Provider<MainNoAuthActivity> provider;

  public ProvideNoAuthScreenFactory(Provider<MainNoAuthActivity> provider) {
    this.provider = provider;
  }

  @Override
  public MapNavigationManager get() {
    return proxyProvideMapNavigationManager(provider.get());
  }

  public static ProvideNoAuthScreenFactory create(Provider<MainNoAuthActivity> provider) {
    return new ProvideNoAuthScreenFactory(provider);
  }

  public static MapNavigationManager proxyProvideMapNavigationManager(MainNoAuthActivity instance) {
    // checkNotNull throws NullPointerException with the given message when the module returns
    // null, so callers of get() never receive a null manager.
    return Preconditions.checkNotNull(MainNoAuthModule.provideMapNavigationManager(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

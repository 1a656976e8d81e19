package com.zalvabex.truck.di.navigation.mainnoauth;

import com.zalvabex.truck.navigation.Handler2;
import com.zalvabex.truck.navigation.MapNavigationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Turns a MapNavigationManager into a Handler2 through MainNoAuthModule. Every get() resolves the
 * manager provider again, with no caching here.
 */
public final class ProvideNoAuthSessionFactory implements Factory<Handler2> {
  private final Provider<MapNavigationManager> provider;

  public ProvideNoAuthSessionFactory(Provider<MapNavigationManager> provider) {
    this.provider = provider;
  }

  @Override
  public Handler2 get() {
    return proxyProvideMapNavigator(provider.get());
  }

  public static ProvideNoAuthSessionFactory create(Provider<MapNavigationManager> provider) {
    return new ProvideNoAuthSessionFactory(provider);
  }

  public static Handler2 proxyProvideMapNavigator(MapNavigationManager instance) {
    // A null from the module fails fast with NullPointerException.
    return Preconditions.checkNotNull(MainNoAuthModule.provideMapNavigator(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts MainNoAuthModule.provideMapNavigator to Dagger's Factory: get() resolves a
 * MapNavigationManager, then the static proxy hands it to the module and verifies the
 * NavigatorChooser is non-null.
 */
package com.zalvabex.truck.di.navigation.mainnoauth;

import com.zalvabex.truck.navigation.NavigatorChooser;
import com.zalvabex.truck.map.MapNavigationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Turns a MapNavigationManager into a NavigatorChooser through MainNoAuthModule. Every get() resolves the
 * manager provider again, with no caching here.
 */
public final class ProvideNoAuthSessionFactory implements Factory<NavigatorChooser> {
  private final Provider<MapNavigationManager> provider;

  public ProvideNoAuthSessionFactory(Provider<MapNavigationManager> provider) {
    this.provider = provider;
  }

  @Override
  public NavigatorChooser get() {
    // Two steps run in order: the manager is obtained first, and only then does the module derive
    // the chooser from it.
    return proxyProvideMapNavigator(provider.get());
  }

  public static ProvideNoAuthSessionFactory create(Provider<MapNavigationManager> provider) {
    return new ProvideNoAuthSessionFactory(provider);
  }

  public static NavigatorChooser proxyProvideMapNavigator(MapNavigationManager instance) {
    // A null chooser from the module triggers NullPointerException with this message.
    return Preconditions.checkNotNull(MainNoAuthModule.provideMapNavigator(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts RoutePlanningModule.provideMapNavigator to Dagger's Factory: get() obtains a
 * MapNavigationManager, and the static proxy lets the module derive a NavigatorChooser from it,
 * refusing null.
 */
package com.zalvabex.truck.di.navigation.routeplanning;

import com.zalvabex.truck.navigation.NavigatorChooser;
import com.zalvabex.truck.map.MapNavigationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Turns a MapNavigationManager into a NavigatorChooser through RoutePlanningModule. Every get() resolves
 * the manager provider again, with no caching here.
 */
public final class ProvideRoutePlanningSessionFactory implements Factory<NavigatorChooser> {
  private final Provider<MapNavigationManager> provider;

  public ProvideRoutePlanningSessionFactory(Provider<MapNavigationManager> provider) {
    this.provider = provider;
  }

  @Override
  public NavigatorChooser get() {
    // The manager is resolved before the module runs, so any failure while building it surfaces
    // from this call.
    return proxyProvideMapNavigator(provider.get());
  }

  public static ProvideRoutePlanningSessionFactory create(Provider<MapNavigationManager> provider) {
    return new ProvideRoutePlanningSessionFactory(provider);
  }

  public static NavigatorChooser proxyProvideMapNavigator(MapNavigationManager instance) {
    // A null chooser from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(RoutePlanningModule.provideMapNavigator(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

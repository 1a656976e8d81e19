/*
 * Wraps RoutePlanningModule.provideMapNavigationManager in Dagger's Factory interface: get()
 * resolves the activity, then the static proxy passes it to the module and rejects null.
 */
package com.zalvabex.truck.di.navigation.routeplanning;

import com.zalvabex.truck.map.MapNavigationManager;
import com.zalvabex.truck.ui.activity.routeplanning.RoutePlanningActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the MapNavigationManager from RoutePlanningActivity. ProvideRoutePlanningSessionFactory
 * takes a provider of this type, so its NavigatorChooser also depends on the activity.
 */
public final class ProvideRoutePlanningScreenFactory implements Factory<MapNavigationManager> {
  /**
   * Activity provider read only inside get(), so constructing the factory does not touch the
   * activity.
   */
  private final Provider<RoutePlanningActivity> provider;

  public ProvideRoutePlanningScreenFactory(Provider<RoutePlanningActivity> provider) {
    this.provider = provider;
  }

  @Override
  public MapNavigationManager get() {
    return proxyProvideMapNavigationManager(provider.get());
  }

  public static ProvideRoutePlanningScreenFactory create(Provider<RoutePlanningActivity> provider) {
    return new ProvideRoutePlanningScreenFactory(provider);
  }

  public static MapNavigationManager proxyProvideMapNavigationManager(RoutePlanningActivity instance) {
    // checkNotNull throws NullPointerException with this message when the module yields null, so a
    // manager handed on to the session factory is never null.
    return Preconditions.checkNotNull(RoutePlanningModule.provideMapNavigationManager(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Converts the MapNavigationManager from its provider into a NavigatorChooser using
 * ListRoutesModule.provideMapNavigator, with one module call for each get.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.navigation.NavigatorChooser;
import com.zalvabex.truck.map.MapNavigationManager;

/**
 * Supplies NavigatorChooser by passing a MapNavigationManager to ListRoutesModule.provideMapNavigator.
 */
public final class RouteHandlerFactory implements dagger.internal.Factory<NavigatorChooser> {
  private final javax.inject.Provider<MapNavigationManager> provider;

  public RouteHandlerFactory(javax.inject.Provider<MapNavigationManager> provider) {
    this.provider = provider;
  }

  public static RouteHandlerFactory create(javax.inject.Provider<MapNavigationManager> provider) {
    return new RouteHandlerFactory(provider);
  }

  public static NavigatorChooser provideRouteHandler(MapNavigationManager navigator) {
    // When the module returns null, checkNotNull throws NullPointerException with this message, so
    // a NavigatorChooser from here is never null.
    return dagger.internal.Preconditions.checkNotNull(ListRoutesModule.provideMapNavigator(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NavigatorChooser get() {
    // No instance is kept, so a second get calls the provider and the module method again.
    return provideRouteHandler(provider.get());
  }
}

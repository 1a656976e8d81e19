/*
 * Connects the injection graph to ActivateRouteModule.provideScreen: get pulls an
 * ActivateRouteActivity from the stored provider and hands it to the static provide method, which
 * calls the module and rejects a null result.
 */
package com.zalvabex.truck.di.module.activity;

import com.zalvabex.truck.ui.activity.route.ActivateRouteActivity;

/**
 * Returns the ru.terrakok.cicerone.Navigator that ActivateRouteModule.provideScreen builds from the
 * ActivateRouteActivity.
 */
public final class ActivateRouteNavigatorFactory implements dagger.internal.Factory<ru.terrakok.cicerone.Navigator> {
  /**
   * The activity source is read only inside get, so each call uses whatever the provider returns
   * at that moment.
   */
  private final javax.inject.Provider<ActivateRouteActivity> provider;

  public ActivateRouteNavigatorFactory(javax.inject.Provider<ActivateRouteActivity> provider) {
    this.provider = provider;
  }

  public static ActivateRouteNavigatorFactory create(javax.inject.Provider<ActivateRouteActivity> provider) {
    return new ActivateRouteNavigatorFactory(provider);
  }

  public static ru.terrakok.cicerone.Navigator provideActivateRouteNavigator(ActivateRouteActivity activity) {
    return dagger.internal.Preconditions.checkNotNull(ActivateRouteModule.provideScreen(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ru.terrakok.cicerone.Navigator get() {
    return provideActivateRouteNavigator(provider.get());
  }
}

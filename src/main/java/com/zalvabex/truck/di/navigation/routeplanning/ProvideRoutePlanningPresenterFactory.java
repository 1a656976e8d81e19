/*
 * Adapts RoutePlanningModule.provideScreen to Dagger's Factory interface: get() resolves the
 * RoutePlanningActivity through its provider, and the static proxy calls the module and fails on a
 * null Navigator.
 */
package com.zalvabex.truck.di.navigation.routeplanning;

import com.zalvabex.truck.ui.activity.routeplanning.RoutePlanningActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ru.terrakok.cicerone.Navigator from RoutePlanningActivity via RoutePlanningModule.provideScreen. This class
 * caches nothing, so there is one module call per get().
 */
public final class ProvideRoutePlanningPresenterFactory implements Factory<ru.terrakok.cicerone.Navigator> {
  /**
   * Resolved only in get(), so building the factory does not require the activity yet.
   */
  private final Provider<RoutePlanningActivity> provider;

  public ProvideRoutePlanningPresenterFactory(Provider<RoutePlanningActivity> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Navigator get() {
    return proxyProvideScreen(provider.get());
  }

  public static ProvideRoutePlanningPresenterFactory create(Provider<RoutePlanningActivity> provider) {
    return new ProvideRoutePlanningPresenterFactory(provider);
  }

  public static ru.terrakok.cicerone.Navigator proxyProvideScreen(RoutePlanningActivity instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null, which
    // stops injection at the point of the fault.
    return Preconditions.checkNotNull(RoutePlanningModule.provideScreen(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}

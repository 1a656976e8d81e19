/*
 * Supplies a Navigator by taking the ListRoutesActivity from its provider and passing it to
 * ListRoutesModule.provideScreen. The static method does the work and null-checks the result, so
 * get adds only the provider lookup.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity;

/**
 * Returns the ru.terrakok.cicerone.Navigator that ListRoutesModule.provideScreen builds from the ListRoutesActivity.
 */
public final class ListRoutesNavigatorFactory implements dagger.internal.Factory<ru.terrakok.cicerone.Navigator> {
  /**
   * The provider is read only when get runs, never at construction, so the activity must be
   * available by the time the Navigator is requested.
   */
  private final javax.inject.Provider<ListRoutesActivity> provider;

  public ListRoutesNavigatorFactory(javax.inject.Provider<ListRoutesActivity> provider) {
    this.provider = provider;
  }

  public static ListRoutesNavigatorFactory create(javax.inject.Provider<ListRoutesActivity> provider) {
    return new ListRoutesNavigatorFactory(provider);
  }

  public static ru.terrakok.cicerone.Navigator provideListRoutesNavigator(ListRoutesActivity activity) {
    return dagger.internal.Preconditions.checkNotNull(ListRoutesModule.provideScreen(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ru.terrakok.cicerone.Navigator get() {
    return provideListRoutesNavigator(provider.get());
  }
}

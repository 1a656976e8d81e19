/*
 * Gets a MapNavigationManager by passing the ListRoutesActivity from its provider to
 * ListRoutesModule.provideMapNavigationManager. The static provide method can be called on its own
 * with an activity already in hand.
 */
package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.map.MapNavigationManager;
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity;

public final class ListRoutesScreenFactory implements dagger.internal.Factory<MapNavigationManager> {
  private final javax.inject.Provider<ListRoutesActivity> provider;

  public ListRoutesScreenFactory(javax.inject.Provider<ListRoutesActivity> provider) {
    this.provider = provider;
  }

  public static ListRoutesScreenFactory create(javax.inject.Provider<ListRoutesActivity> provider) {
    return new ListRoutesScreenFactory(provider);
  }

  public static MapNavigationManager provideListRoutesScreen(ListRoutesActivity activity) {
    // A null from the module throws NullPointerException here with this message and is never
    // handed to the caller.
    return dagger.internal.Preconditions.checkNotNull(ListRoutesModule.provideMapNavigationManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MapNavigationManager get() {
    return provideListRoutesScreen(provider.get());
  }
}

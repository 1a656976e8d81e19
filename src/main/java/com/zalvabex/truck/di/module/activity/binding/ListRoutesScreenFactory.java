package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.navigation.MapNavigationManager;
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity;

/**
 * Despite the class name, this yields a MapNavigationManager, built by
 * ListRoutesModule.provideMapNavigationManager from the ListRoutesActivity.
 */
public final class ListRoutesScreenFactory implements c.a.c_2<MapNavigationManager> {
  private final e.a.a_2<ListRoutesActivity> provider;

  public ListRoutesScreenFactory(e.a.a_2<ListRoutesActivity> provider) {
    this.provider = provider;
  }

  public static ListRoutesScreenFactory create(e.a.a_2<ListRoutesActivity> provider) {
    return new ListRoutesScreenFactory(provider);
  }

  public static MapNavigationManager provideListRoutesScreen(ListRoutesActivity activity) {
    return c.a.f_2.c(ListRoutesModule.provideMapNavigationManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The activity is resolved on every call, so the result follows whatever instance the provider
   * returns.
   */
  @Override
  public MapNavigationManager get() {
    return provideListRoutesScreen(provider.get());
  }
}

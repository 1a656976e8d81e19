package com.zalvabex.truck.di.module.activity.binding;

import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity;

/**
 * Returns the h.a.a.d_2 that ListRoutesModule.provideScreen builds from the ListRoutesActivity.
 */
public final class ListRoutesNavigatorFactory implements c.a.c_2<h.a.a.d_2> {
  private final e.a.a_2<ListRoutesActivity> provider;

  public ListRoutesNavigatorFactory(e.a.a_2<ListRoutesActivity> provider) {
    this.provider = provider;
  }

  public static ListRoutesNavigatorFactory create(e.a.a_2<ListRoutesActivity> provider) {
    return new ListRoutesNavigatorFactory(provider);
  }

  public static h.a.a.d_2 provideListRoutesNavigator(ListRoutesActivity activity) {
    return c.a.f_2.c(ListRoutesModule.provideScreen(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The activity is resolved on every call. Nothing is cached.
   */
  @Override
  public h.a.a.d_2 get() {
    return provideListRoutesNavigator(provider.get());
  }
}

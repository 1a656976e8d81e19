package com.zalvabex.truck.di.module.activity;

import com.zalvabex.truck.ui.activity.route.ActivateRouteActivity;

/**
 * Returns the h.a.a.d_2 that ActivateRouteModule.provideScreen builds from the
 * ActivateRouteActivity.
 */
public final class ActivateRouteNavigatorFactory implements c.a.c_2<h.a.a.d_2> {
  private final e.a.a_2<ActivateRouteActivity> provider;

  public ActivateRouteNavigatorFactory(e.a.a_2<ActivateRouteActivity> provider) {
    this.provider = provider;
  }

  public static ActivateRouteNavigatorFactory create(e.a.a_2<ActivateRouteActivity> provider) {
    return new ActivateRouteNavigatorFactory(provider);
  }

  public static h.a.a.d_2 provideActivateRouteNavigator(ActivateRouteActivity activity) {
    return c.a.f_2.c(ActivateRouteModule.provideScreen(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The activity is resolved on every call. Nothing is cached.
   */
  @Override
  public h.a.a.d_2 get() {
    return provideActivateRouteNavigator(provider.get());
  }
}

package com.zalvabex.truck.di.fullscreen;

import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity;

/**
 * Dagger factory for the value of {@link FullScreenModule#provideScreen}.
 */
public final class FullScreenNavigatorProvider implements c.a.c_2<h.a.a.d_2> {
  private final e.a.a_2<FullScreenActivity> provider;

  public FullScreenNavigatorProvider(e.a.a_2<FullScreenActivity> provider) {
    this.provider = provider;
  }

  @Override
  public h.a.a.d_2 get() {
    // Fetches the activity and reruns FullScreenModule.provideScreen on every get(). Nothing is
    // cached here.
    return proxyProvideNavigator(provider.get());
  }

  public static FullScreenNavigatorProvider create(e.a.a_2<FullScreenActivity> provider) {
    return new FullScreenNavigatorProvider(provider);
  }

  public static h.a.a.d_2 proxyProvideNavigator(FullScreenActivity activity) {
    return c.a.f_2.c(
      FullScreenModule.provideScreen(activity),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.ui.activity.menu.MenuItemActivity;

/**
 * Dagger factory for the value of {@link MenuItemModule#provideScreen}.
 */
public final class MenuNavigatorProvider implements c.a.c_2<h.a.a.d_2> {
  private final e.a.a_2<MenuItemActivity> provider;

  public MenuNavigatorProvider(e.a.a_2<MenuItemActivity> provider) {
    this.provider = provider;
  }

  @Override
  public h.a.a.d_2 get() {
    // Fetches the MenuItemActivity and reruns MenuItemModule.provideScreen on every get(). Nothing
    // is cached here.
    return proxyProvideNavigator(provider.get());
  }

  public static MenuNavigatorProvider create(e.a.a_2<MenuItemActivity> provider) {
    return new MenuNavigatorProvider(provider);
  }

  public static h.a.a.d_2 proxyProvideNavigator(MenuItemActivity activity) {
    return c.a.f_2.c(
      MenuItemModule.provideScreen(activity),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

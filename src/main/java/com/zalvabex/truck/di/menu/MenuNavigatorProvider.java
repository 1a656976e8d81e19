/*
 * Supplies a Cicerone Navigator for the menu item activity. get() resolves the MenuItemActivity
 * and passes it through the static proxy to MenuItemModule.provideScreen.
 */
package com.zalvabex.truck.di.menu;

import com.zalvabex.truck.ui.activity.menu.MenuItemActivity;

/**
 * Dagger factory for the value of {@link MenuItemModule#provideScreen}.
 */
public final class MenuNavigatorProvider implements dagger.internal.Factory<ru.terrakok.cicerone.Navigator> {
  private final javax.inject.Provider<MenuItemActivity> provider;

  public MenuNavigatorProvider(javax.inject.Provider<MenuItemActivity> provider) {
    this.provider = provider;
  }

  @Override
  public ru.terrakok.cicerone.Navigator get() {
    // Resolves the activity anew on every call; no navigator is cached here.
    return proxyProvideNavigator(provider.get());
  }

  public static MenuNavigatorProvider create(javax.inject.Provider<MenuItemActivity> provider) {
    return new MenuNavigatorProvider(provider);
  }

  /**
   * A null from the module makes checkNotNull throw a NullPointerException with the message below.
   */
  public static ru.terrakok.cicerone.Navigator proxyProvideNavigator(MenuItemActivity activity) {
    return dagger.internal.Preconditions.checkNotNull(
      MenuItemModule.provideScreen(activity),
      "Cannot return null from a non-@Nullable @Provides method");
  }
}

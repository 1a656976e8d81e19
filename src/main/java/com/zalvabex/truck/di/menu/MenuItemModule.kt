/*
 * Gives the menu item activity's graph its Cicerone<CustomRouter>, looked up in RouterRegistry by
 * the MenuItemActivity class, and a MenuFragmentFactory as its Navigator. Both providers are
 * static companion methods, and the Navigator one needs the component to supply the
 * MenuItemActivity.
 */
package com.zalvabex.truck.di.menu

import com.zalvabex.truck.di.navigation.RouterRegistry
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.ui.activity.menu.MenuFragmentFactory
import com.zalvabex.truck.ui.activity.menu.MenuItemActivity
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator

@Module
abstract class MenuItemModule {

    @Module
    companion object Provider {

        @Provides
        @JvmStatic
        fun provideNavigatorHolder(ciceroneFactory: RouterRegistry): Cicerone<CustomRouter> {
            // Keyed by MenuItemActivity. Only the router holder and Navigator are bound here, with no
            // map navigation.
            return ciceroneFactory.getRouter(MenuItemActivity::class)
        }

        @Provides
        @JvmStatic
        fun provideScreen(menuItemActivity: MenuItemActivity): Navigator {
            return MenuFragmentFactory(menuItemActivity)
        }
    }
}

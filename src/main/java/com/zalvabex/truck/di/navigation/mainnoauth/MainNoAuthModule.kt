/*
 * Supplies the unauthenticated main activity's graph with a Cicerone<CustomRouter> obtained from
 * RouterRegistry by the MainNoAuthActivity class, a NoAuthCommandExecutor as Navigator, and map
 * navigation through a NavigatorChooser over a MapNavigationManager. The companion object is the
 * Dagger module here, with @JvmStatic letting generated code call each provider without an
 * instance of the abstract outer class.
 */
package com.zalvabex.truck.di.navigation.mainnoauth

import com.zalvabex.truck.di.navigation.RouterRegistry
import com.zalvabex.truck.map.MapNavigationManager
import com.zalvabex.truck.navigation.NavigatorChooser
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.noauth.NoAuthCommandExecutor
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator

@Module
abstract class MainNoAuthModule {

    @Module
    companion object Provider {

        @Provides
        @JvmStatic
        fun provideNavigatorHolder(ciceroneFactory: RouterRegistry): Cicerone<CustomRouter> {
            return ciceroneFactory.getRouter(MainNoAuthActivity::class)
        }

        @Provides
        @JvmStatic
        fun provideMapNavigator(mapNavigationManager: MapNavigationManager): NavigatorChooser {
            return NavigatorChooser(mapNavigationManager)
        }

        @Provides
        @JvmStatic
        fun provideMapNavigationManager(mainNoAuthActivity: MainNoAuthActivity): MapNavigationManager {
            // Unscoped: a second MapNavigationManager request, whether direct or through
            // provideMapNavigator, gets a separate object built from the activity.
            return MapNavigationManager(mainNoAuthActivity)
        }

        /**
         * Here Navigator resolves to NoAuthCommandExecutor, while the other screen modules bind their
         * own types.
         */
        @Provides
        @JvmStatic
        fun provideScreen(mainNoAuthActivity: MainNoAuthActivity): Navigator {
            return NoAuthCommandExecutor(mainNoAuthActivity)
        }
    }
}

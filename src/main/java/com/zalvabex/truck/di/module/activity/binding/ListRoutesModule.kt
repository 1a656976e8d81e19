/*
 * Provides the route list activity's graph with its Cicerone router holder under the
 * ListRoutesActivity key, a ListRoutesCommandExecutor acting as Navigator, and a NavigatorChooser
 * built on a MapNavigationManager. The executor and the manager are both constructed from the
 * ListRoutesActivity supplied by the component, and the chooser cannot be built until Dagger has
 * produced the manager.
 */
package com.zalvabex.truck.di.module.activity.binding

import com.zalvabex.truck.di.navigation.RouterRegistry
import com.zalvabex.truck.map.MapNavigationManager
import com.zalvabex.truck.navigation.NavigatorChooser
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.auth.ListRoutesCommandExecutor
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator

@Module
abstract class ListRoutesModule {

    @Module
    companion object Provider {
        @Provides
        @JvmStatic
        fun provideNavigatorHolder(ciceroneFactory: RouterRegistry): Cicerone<CustomRouter> {
            // Installing this module together with any other module that also provides
            // Cicerone<CustomRouter> in one component gives Dagger a duplicate binding and fails
            // compilation.
            return ciceroneFactory.getRouter(ListRoutesActivity::class)
        }

        @Provides
        @JvmStatic
        fun provideMapNavigator(mapNavigationManager: MapNavigationManager): NavigatorChooser {
            return NavigatorChooser(mapNavigationManager)
        }

        @Provides
        @JvmStatic
        fun provideMapNavigationManager(routesActivity: ListRoutesActivity): MapNavigationManager {
            return MapNavigationManager(routesActivity)
        }

        /**
         * In this graph, Navigator is ListRoutesCommandExecutor over the injected activity.
         */
        @Provides
        @JvmStatic
        fun provideScreen(routesActivity: ListRoutesActivity): Navigator {
            return ListRoutesCommandExecutor(routesActivity)
        }
    }
}

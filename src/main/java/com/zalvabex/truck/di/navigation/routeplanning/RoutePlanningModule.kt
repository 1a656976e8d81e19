/*
 * Provides the route-planning activity's graph with a Cicerone<CustomRouter> looked up by the
 * RoutePlanningActivity class, a RoutePlanningScreenNavigator as Navigator, and a NavigatorChooser
 * that wraps a MapNavigationManager created from the activity. Dagger fills every
 * RoutePlanningActivity parameter from the component, and none of the providers here is scoped, so
 * each dependent object is rebuilt whenever it is requested.
 */
package com.zalvabex.truck.di.navigation.routeplanning

import com.zalvabex.truck.di.navigation.RouterRegistry
import com.zalvabex.truck.map.MapNavigationManager
import com.zalvabex.truck.navigation.NavigatorChooser
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.ui.activity.routeplanning.RoutePlanningActivity
import com.zalvabex.truck.ui.activity.routeplanning.RoutePlanningScreenNavigator
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator

@Module
abstract class RoutePlanningModule {

    @Module
    companion object Provider {
        @Provides
        @JvmStatic
        fun provideNavigatorHolder(ciceroneFactory: RouterRegistry): Cicerone<CustomRouter> {
            return ciceroneFactory.getRouter(RoutePlanningActivity::class)
        }

        @Provides
        @JvmStatic
        fun provideMapNavigator(mapNavigationManager: MapNavigationManager): NavigatorChooser {
            // NavigatorChooser takes only the manager, so any change to how the manager is built
            // reaches map navigation through this one argument.
            return NavigatorChooser(mapNavigationManager)
        }

        @Provides
        @JvmStatic
        fun provideMapNavigationManager(routePlanningActivity: RoutePlanningActivity): MapNavigationManager {
            return MapNavigationManager(routePlanningActivity)
        }

        /**
         * This binding has no scope, so each Navigator request gets a new RoutePlanningScreenNavigator
         * over the same activity.
         */
        @Provides
        @JvmStatic
        fun provideScreen(routePlanningActivity: RoutePlanningActivity): Navigator {
            return RoutePlanningScreenNavigator(routePlanningActivity)
        }
    }
}

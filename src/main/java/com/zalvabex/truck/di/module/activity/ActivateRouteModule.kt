/*
 * Assembles navigation for the route-activation screen: a Cicerone<CustomRouter> keyed by
 * ActivateRouteActivity, a RouteScreenNavigator as the Navigator, and a map chain where the
 * activity is used to build a MapNavigationManager that a NavigatorChooser then wraps. Dagger
 * resolves that chain by dependency, not by declaration order, so a request for NavigatorChooser
 * first creates the manager from the injected activity.
 */
package com.zalvabex.truck.di.module.activity

import com.zalvabex.truck.di.navigation.RouterRegistry
import com.zalvabex.truck.map.MapNavigationManager
import com.zalvabex.truck.navigation.NavigatorChooser
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.ui.activity.route.ActivateRouteActivity
import com.zalvabex.truck.ui.activity.route.RouteScreenNavigator
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator

@Module
abstract class ActivateRouteModule {

    @Module
    companion object Provider {
        @Provides
        @JvmStatic
        fun provideNavigatorHolder(ciceroneFactory: RouterRegistry): Cicerone<CustomRouter> {
            return ciceroneFactory.getRouter(ActivateRouteActivity::class)
        }

        @Provides
        @JvmStatic
        fun provideMapNavigator(mapNavigationManager: MapNavigationManager): NavigatorChooser {
            // None of these providers carries a scope, so each NavigatorChooser request also
            // triggers a new MapNavigationManager built from the activity.
            return NavigatorChooser(mapNavigationManager)
        }

        @Provides
        @JvmStatic
        fun provideMapNavigationManager(activateRouteActivity: ActivateRouteActivity): MapNavigationManager {
            return MapNavigationManager(activateRouteActivity)
        }

        /**
         * The Navigator binding for this graph. Changing the class changes what every Navigator consumer here
         * receives.
         */
        @Provides
        @JvmStatic
        fun provideScreen(activateRouteActivity: ActivateRouteActivity): Navigator {
            return RouteScreenNavigator(activateRouteActivity)
        }
    }
}

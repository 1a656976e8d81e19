/*
 * Dagger module for the welcome screen that supplies two bindings. One is the Cicerone registered
 * for WelcomeActivity in RouterRegistry, and the other is a WelcomeScreenNavigator wrapping the
 * injected activity. Static companion providers let this abstract module work without an instance.
 */
package com.zalvabex.truck.di.welcome

import com.zalvabex.truck.di.navigation.RouterRegistry
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity
import com.zalvabex.truck.ui.activity.welcome.WelcomeScreenNavigator
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator

@Module
abstract class WelcomeNavigation {

    companion object {

        @Provides
        @JvmStatic
        fun provideCicerone(ciceroneFactory: RouterRegistry): Cicerone<CustomRouter> =
            ciceroneFactory.getRouter(WelcomeActivity::class)

        @Provides
        @JvmStatic
        fun provideRouter(welcomeActivity: WelcomeActivity): Navigator =
            WelcomeScreenNavigator(welcomeActivity)

    }

}

/*
 * Binds the PIN code activity's navigation: a Cicerone<CustomRouter> taken from RouterRegistry
 * using the PinCodeActivity class as key, and a PinCodeNavigator over the activity as the
 * Navigator that applies router commands. Unlike the map-aware screens, no MapNavigationManager or
 * NavigatorChooser is provided in this graph.
 */
package com.zalvabex.truck.di.navigation.pincode

import com.zalvabex.truck.di.navigation.RouterRegistry
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity
import com.zalvabex.truck.ui.activity.pincode.PinCodeNavigator
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator

@Module
abstract class PinCodeModule {

    @Module
    companion object Provider {
        @Provides
        @JvmStatic
        fun provideNavigatorHolder(ciceroneFactory: RouterRegistry): Cicerone<CustomRouter> {
            return ciceroneFactory.getRouter(PinCodeActivity::class)
        }

        @Provides
        @JvmStatic
        fun provideScreen(pinCodeActivity: PinCodeActivity): Navigator {
            return PinCodeNavigator(pinCodeActivity)
        }
    }
}

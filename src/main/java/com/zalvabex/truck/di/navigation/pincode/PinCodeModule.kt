package com.zalvabex.truck.di.navigation.pincode

import com.zalvabex.truck.di.navigation.RouterRegistry
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity
import com.zalvabex.truck.ui.activity.pincode.PinCodeNavigator
import dagger.Module
import dagger.Provides
import h.a.a.Cicerone
import h.a.a.d_2

@Module
abstract class PinCodeModule {

    @Module
    companion object Provider {
        @Provides
        @JvmStatic
        fun provideNavigatorHolder(ciceroneFactory: RouterRegistry): Cicerone<CustomRouter> {
            // Keyed by PinCodeActivity. This module binds no map types.
            return ciceroneFactory.getRouter(PinCodeActivity::class)
        }

        /**
         * PinCodeNavigator wraps the injected activity. The binding has no scope, so each request
         * gets a new one.
         */
        @Provides
        @JvmStatic
        fun provideScreen(pinCodeActivity: PinCodeActivity): d_2 {
            return PinCodeNavigator(pinCodeActivity)
        }
    }
}

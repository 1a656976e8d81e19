package com.zalvabex.truck.di.fullscreen

import com.zalvabex.truck.di.navigation.RouterRegistry
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenFragmentFactory
import dagger.Module
import dagger.Provides
import h.a.a.Cicerone
import h.a.a.d_2

@Module
abstract class FullScreenModule {

    @Module
    companion object Provider {
        @Provides
        @JvmStatic
        fun provideNavigatorHolder(ciceroneFactory: RouterRegistry): Cicerone<CustomRouter> {
            // The holder is looked up by FullScreenActivity's class. Unlike the route screens,
            // this module binds no map types.
            return ciceroneFactory.getRouter(FullScreenActivity::class)
        }

        /**
         * Every d_2 consumer in this graph gets a new FullScreenFragmentFactory over the activity.
         */
        @Provides
        @JvmStatic
        fun provideScreen(fullScreenActivity: FullScreenActivity): d_2 {
            return FullScreenFragmentFactory(fullScreenActivity)
        }
    }
}

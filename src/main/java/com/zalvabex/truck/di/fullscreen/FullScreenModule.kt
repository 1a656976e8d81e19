/*
 * Supplies the full-screen activity's dependency graph with two navigation pieces: a
 * Cicerone<CustomRouter> fetched from RouterRegistry under the FullScreenActivity class key, and a
 * Navigator built over the activity itself. Dagger calls both providers as static methods of the
 * companion object, so the component must already be able to supply the FullScreenActivity
 * instance.
 */
package com.zalvabex.truck.di.fullscreen

import com.zalvabex.truck.di.navigation.RouterRegistry
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenFragmentFactory
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator

@Module
abstract class FullScreenModule {

    @Module
    companion object Provider {
        @Provides
        @JvmStatic
        fun provideNavigatorHolder(ciceroneFactory: RouterRegistry): Cicerone<CustomRouter> {
            return ciceroneFactory.getRouter(FullScreenActivity::class)
        }

        /**
         * Every Navigator consumer in this graph gets a new FullScreenFragmentFactory over the activity.
         */
        @Provides
        @JvmStatic
        fun provideScreen(fullScreenActivity: FullScreenActivity): Navigator {
            return FullScreenFragmentFactory(fullScreenActivity)
        }
    }
}

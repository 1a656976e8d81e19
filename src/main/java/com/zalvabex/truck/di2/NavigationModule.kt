/*
 * Provides activity-scoped navigation bindings: a new CiceroneRegistry for each activity scope,
 * plus the NavigatorHolder and Router. Both of those come from a Cicerone<CustomRouter> that the
 * activity's graph has to supply.
 */
package com.zalvabex.truck.di2

import com.zalvabex.truck.di.ActivityScope
import com.zalvabex.truck.router.CiceroneRegistry
import com.zalvabex.truck.router.CustomRouter
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

@Module
class NavigationModule {

    @Provides
    @ActivityScope
    fun provideCiceroneRegistry(): CiceroneRegistry {
        return CiceroneRegistry()
    }

    @Provides
    @ActivityScope
    fun provideNavigatorHolder(cicerone: Cicerone<CustomRouter>): NavigatorHolder {
        return cicerone.navigatorHolder
    }

    /**
     * Exposed as the base Router type, so an injection site asking for Router gets this activity's
     * CustomRouter.
     */
    @Provides
    @ActivityScope
    fun provideRouter(cicerone: Cicerone<CustomRouter>): Router {
        return cicerone.router
    }
}

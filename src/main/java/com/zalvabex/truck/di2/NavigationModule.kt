package com.zalvabex.truck.di2

import com.zalvabex.truck.router.CiceroneRegistry
import com.zalvabex.truck.router.CustomRouter
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import javax.inject.Singleton

@Module
class NavigationModule {

    @Provides
    @Singleton
    fun provideAppNavigator(): CiceroneRegistry {
        return CiceroneRegistry()
    }

    /**
     * Holder and router come from the same Cicerone. Commands sent to the router reach whichever
     * navigator is set on this holder.
     */
    @Provides
    @Singleton
    fun provideNavigatorHolder(cicerone: Cicerone<CustomRouter>): NavigatorHolder {
        return cicerone.navigatorHolder
    }

    @Provides
    @Singleton
    fun provideRouter(cicerone: Cicerone<CustomRouter>): Router {
        return cicerone.router
    }
}

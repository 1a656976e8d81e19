/*
 * Binds a single RouterRegistry for the whole app, so the Cicerone cached for each activity class
 * outlives any activity-scoped graph.
 */
package com.zalvabex.truck.di2

import com.zalvabex.truck.di.navigation.RouterRegistry
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RouterCacheModule {

    @Provides
    @Singleton
    fun provideRouterRegistry(): RouterRegistry {
        return RouterRegistry()
    }
}

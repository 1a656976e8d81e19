/*
 * Declares the singleton-scoped Dagger root component that injects the Application. It is
 * assembled from the Android support injection module, the app, network, data and router-cache
 * modules, and the activity binding module.
 */
package com.zalvabex.truck.di

import com.zalvabex.truck.Application
import com.zalvabex.truck.di2.AppModule
import com.zalvabex.truck.di2.DataModule
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.di2.RouterCacheModule
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * Main application component which generate Dagger 2 implementation class
 */
@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        NetworkModule::class,
        DataModule::class,
        RouterCacheModule::class,
        ActivityBindingModule::class
    ]
)
interface AppComponent : AndroidInjector<Application> {

    /**
     * The generated builder takes the Application instance, so the modules can ask for Application
     * as a dependency.
     */
    @Component.Builder
    abstract class AppComponentBuilder : AndroidInjector.Builder<Application>()
}

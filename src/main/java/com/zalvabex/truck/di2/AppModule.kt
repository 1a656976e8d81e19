/*
 * Provides app-wide singletons, each created once per component: a fingerprint authenticator, the
 * SettingsStore from SharedPrefsSettingsStore.get, map options and the Application's
 * PackageManager.
 */
package com.zalvabex.truck.di2

import android.content.pm.PackageManager
import com.zalvabex.truck.Application
import com.zalvabex.truck.f.FingerprintAuthenticator
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.settings.SharedPrefsSettingsStore
import com.zalvabex.truck.model.MapOptions
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideFingerprintAuthenticator(): FingerprintAuthenticator {
        // create() builds a new FingerprintAuthenticator; Singleton scope keeps that one
        // instance.
        return FingerprintAuthenticator.create()
    }

    @Provides
    @Singleton
    fun providePreferenceManager(application: Application): SettingsStore {
        // The Application is the context handed in. DataModule and NetworkModule inject this same
        // SettingsStore instance.
        return SharedPrefsSettingsStore.get(application)
    }

    @Provides
    @Singleton
    fun provideMapOptions(): MapOptions {
        return MapOptions()
    }

    /**
     * Exposed so DataModule can inject PackageManager into the local app-data repository.
     */
    @Provides
    @Singleton
    fun providePackageManager(application: Application): PackageManager =
        application.packageManager
}

/*
 * Supplies the Android PackageManager through AppModule.providePackageManager, given the
 * Application from its provider. get() resolves the Application on every call and passes it, with
 * the stored module, to the static helper. That helper throws NullPointerException if the module
 * returns null. AccountRepositoryFactory takes a PackageManager provider as its third input.
 */
package com.zalvabex.truck.di2;

import android.content.pm.PackageManager;

import com.zalvabex.truck.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageManagerFactory implements Factory<PackageManager> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public PackageManagerFactory(AppModule module,
                                 Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static PackageManagerFactory create(AppModule module,
                                               Provider<Application> applicationProvider) {
        return new PackageManagerFactory(module,
                applicationProvider);
    }

    /**
     * Static path for generated code that already holds the module and the Application.
     */
    public static PackageManager providePackageManager(AppModule instance,
                                                       Application application) {
        return Preconditions.checkNotNull(instance.providePackageManager(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PackageManager get() {
        return providePackageManager(module, applicationProvider.get());
    }
}

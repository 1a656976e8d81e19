/*
 * Dagger provider for the ZalvabexTruckDatabase. get() pulls the Application from its provider and
 * hands it, with the module, to the static helper, which null-checks the module's result.
 * DaoFactory takes a provider of ZalvabexTruckDatabase, the type this class supplies.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.ZalvabexTruckDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the ZalvabexTruckDatabase from DataModule and the Application. Nothing is cached here, so
 * every get() asks the module again.
 */
public final class DatabaseFactory implements Factory<ZalvabexTruckDatabase> {
    private final DataModule module;

    private final Provider<Application> applicationProvider;

    public DatabaseFactory(DataModule module,
                           Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static DatabaseFactory create(DataModule module,
                                         Provider<Application> applicationProvider) {
        return new DatabaseFactory(module,
                applicationProvider);
    }

    /**
     * Static entry for generated code that already holds an Application. Throws
     * NullPointerException with the quoted message when provideDatabase returns null.
     */
    public static ZalvabexTruckDatabase provideDatabase(DataModule instance,
                                                        Application application) {
        return Preconditions.checkNotNull(instance.provideDatabase(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ZalvabexTruckDatabase get() {
        return provideDatabase(module, applicationProvider.get());
    }
}

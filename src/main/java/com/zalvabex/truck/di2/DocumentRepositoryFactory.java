/*
 * Dagger provider that adapts DataModule.provideTruckRepository to the Factory interface. Its only
 * input is a DriverApi2, taken from the provider at the moment get() runs. The static helper makes
 * the module call and does the null check, so instance calls and direct static calls follow one
 * rule.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.TruckRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TruckRepository through DataModule.provideTruckRepository over the DriverApi2 from
 * the provider. Every get() calls the module again.
 */
public final class DocumentRepositoryFactory implements Factory<TruckRepository> {
    private final DataModule module;

    private final Provider<DriverApi2> repositoryProvider;

    public DocumentRepositoryFactory(DataModule module,
                                     Provider<DriverApi2> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static DocumentRepositoryFactory create(DataModule module,
                                                   Provider<DriverApi2> repositoryProvider) {
        return new DocumentRepositoryFactory(module,
                repositoryProvider);
    }

    /**
     * The parameter is named repository, but its type is DriverApi2. A null from the module raises
     * NullPointerException with the quoted text.
     */
    public static TruckRepository provideTruckRepository(DataModule instance,
                                                            DriverApi2 repository) {
        return Preconditions.checkNotNull(instance.provideTruckRepository(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TruckRepository get() {
        return provideTruckRepository(module, repositoryProvider.get());
    }
}

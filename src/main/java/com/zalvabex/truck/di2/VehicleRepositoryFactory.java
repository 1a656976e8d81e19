/*
 * Dagger provider for AppVersionRepository whose only input is the DriverApi2. get() pulls it from
 * the provider and hands it, together with the stored module, to the static helper.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.AppVersionRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an AppVersionRepository through DataModule.provideAppVersionRepository over the DriverApi2
 * from the provider. No result is held, so each get() calls the module anew.
 */
public final class VehicleRepositoryFactory implements Factory<AppVersionRepository> {
    private final DataModule module;

    /**
     * Named repositoryProvider, but supplies DriverApi2, the same input RouteRepositoryFactory,
     * TransactionRepositoryFactory and UserRepositoryFactory take.
     */
    private final Provider<DriverApi2> repositoryProvider;

    public VehicleRepositoryFactory(DataModule module,
                                    Provider<DriverApi2> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static VehicleRepositoryFactory create(DataModule module,
                                                  Provider<DriverApi2> repositoryProvider) {
        return new VehicleRepositoryFactory(module,
                repositoryProvider);
    }

    /**
     * Static so generated code can call it without an instance. A null from
     * provideAppVersionRepository throws NullPointerException with the quoted message.
     */
    public static AppVersionRepository provideAppVersionRepository(DataModule instance,
                                                                DriverApi2 repository) {
        return Preconditions.checkNotNull(instance.provideAppVersionRepository(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppVersionRepository get() {
        return provideAppVersionRepository(module, repositoryProvider.get());
    }
}

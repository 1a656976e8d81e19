/*
 * Builds the RouteRepository by handing the DriverApi2 from its provider to
 * DataModule.provideRouteRepository. get() fetches the DriverApi2 every time and forwards it to
 * the static helper. No result is kept here, so any reuse of one instance has to come from the
 * providers or the module.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.RouteRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteRepositoryFactory implements Factory<RouteRepository> {
    private final DataModule module;

    private final Provider<DriverApi2> repositoryProvider;

    public RouteRepositoryFactory(DataModule module,
                                  Provider<DriverApi2> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static RouteRepositoryFactory create(DataModule module,
                                                Provider<DriverApi2> repositoryProvider) {
        return new RouteRepositoryFactory(module,
                repositoryProvider);
    }

    /**
     * The DriverApi2 arrives as the parameter repository. A null from the module throws
     * NullPointerException with the quoted message.
     */
    public static RouteRepository provideRouteRepository(DataModule instance,
                                                         DriverApi2 repository) {
        return Preconditions.checkNotNull(instance.provideRouteRepository(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RouteRepository get() {
        return provideRouteRepository(module, repositoryProvider.get());
    }
}

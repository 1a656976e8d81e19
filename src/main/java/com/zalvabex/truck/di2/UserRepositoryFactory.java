/*
 * Builds a UserRepository from the DriverApi2 through DataModule.provideUserRepository. get()
 * resolves the DriverApi2 each time and forwards it to the static helper. TokenRepositoryFactory
 * yields the same type from the SettingsStore through provideLocalUserRepository, so the two
 * differ in their input.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.UserRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRepositoryFactory implements Factory<UserRepository> {
    private final DataModule module;

    private final Provider<DriverApi2> repositoryProvider;

    public UserRepositoryFactory(DataModule module,
                                 Provider<DriverApi2> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static UserRepositoryFactory create(DataModule module,
                                               Provider<DriverApi2> repositoryProvider) {
        return new UserRepositoryFactory(module,
                repositoryProvider);
    }

    /**
     * A null from the module throws NullPointerException with the quoted message; otherwise the
     * repository is returned unchanged.
     */
    public static UserRepository provideUserRepository(DataModule instance,
                                                       DriverApi2 repository) {
        return Preconditions.checkNotNull(instance.provideUserRepository(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserRepository get() {
        return provideUserRepository(module, repositoryProvider.get());
    }
}

/*
 * Dagger provider whose get() fetches a DriverApi2 and passes it, through the static helper, to
 * DataModule.provideRemoteAppDataRepository. The only input is that DriverApi2; no SettingsStore
 * or PackageManager is involved.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.zalvabex.truck.repository.api.AppDataRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an AppDataRepository through DataModule.provideRemoteAppDataRepository over DriverApi2.
 * AccountRepositoryFactory yields the same type from different inputs, so the two are not
 * interchangeable.
 */
public final class SettingsRepositoryFactory implements Factory<AppDataRepository> {
    private final DataModule module;

    /**
     * Named repositoryProvider, but typed to supply DriverApi2. It is asked anew on every get().
     */
    private final Provider<DriverApi2> repositoryProvider;

    public SettingsRepositoryFactory(DataModule module,
                                     Provider<DriverApi2> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static SettingsRepositoryFactory create(DataModule module,
                                                   Provider<DriverApi2> repositoryProvider) {
        return new SettingsRepositoryFactory(module,
                repositoryProvider);
    }

    /**
     * A null from the module throws NullPointerException with the quoted message instead of
     * reaching injected code.
     */
    public static AppDataRepository provideRemoteAppDataRepository(DataModule instance,
                                                              DriverApi2 repository) {
        return Preconditions.checkNotNull(instance.provideRemoteAppDataRepository(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppDataRepository get() {
        return provideRemoteAppDataRepository(module, repositoryProvider.get());
    }
}

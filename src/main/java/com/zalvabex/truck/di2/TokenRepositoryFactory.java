/*
 * Dagger provider for UserRepository that resolves the SettingsStore from its provider and calls
 * the static helper. UserRepositoryFactory yields the same UserRepository type from DriverApi2,
 * through provideUserRepository. Which class backs a UserRepository binding therefore depends on
 * which factory is wired.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.settings.SettingsStore;
import com.zalvabex.truck.repository.api.UserRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a UserRepository through DataModule.provideLocalUserRepository from the SettingsStore, not
 * from DriverApi2. Each get() calls the module again and keeps nothing.
 */
public final class TokenRepositoryFactory implements Factory<UserRepository> {
    private final DataModule module;

    private final Provider<SettingsStore> dataProvider;

    public TokenRepositoryFactory(DataModule module,
                                  Provider<SettingsStore> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    public static TokenRepositoryFactory create(DataModule module,
                                                Provider<SettingsStore> dataProvider) {
        return new TokenRepositoryFactory(module,
                dataProvider);
    }

    /**
     * Static path for generated code that already holds the store. A null result throws
     * NullPointerException with the quoted message.
     */
    public static UserRepository provideLocalUserRepository(DataModule instance,
                                                        SettingsStore data) {
        return Preconditions.checkNotNull(instance.provideLocalUserRepository(data),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserRepository get() {
        return provideLocalUserRepository(module, dataProvider.get());
    }
}

/*
 * Dagger provider that combines a SettingsStore and a PackageManager into an AppDataRepository.
 * get() resolves both inputs from their providers on every call and forwards them to the static
 * helper, which makes the module call and does the null check. No result is kept between calls.
 */
package com.zalvabex.truck.di2;

import android.content.pm.PackageManager;

import com.zalvabex.truck.settings.SettingsStore;
import com.zalvabex.truck.repository.api.AppDataRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an AppDataRepository through DataModule.provideLocalAppDataRepository, from both the
 * SettingsStore and the PackageManager.
 */
public final class AccountRepositoryFactory implements Factory<AppDataRepository> {
    private final DataModule module;

    private final Provider<SettingsStore> dataProvider;

    private final Provider<PackageManager> packageManagerProvider;

    public AccountRepositoryFactory(DataModule module,
                                    Provider<SettingsStore> dataProvider, Provider<PackageManager> packageManagerProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    public static AccountRepositoryFactory create(DataModule module,
                                                  Provider<SettingsStore> dataProvider, Provider<PackageManager> packageManagerProvider) {
        return new AccountRepositoryFactory(module,
                dataProvider, packageManagerProvider);
    }

    /**
     * Static so generated code can call the module without a factory instance. checkNotNull
     * returns the module's value unchanged, or throws NullPointerException with the quoted message
     * when that value is null.
     */
    public static AppDataRepository provideLocalAppDataRepository(DataModule instance,
                                                             SettingsStore data, PackageManager packageManager) {
        return Preconditions.checkNotNull(instance.provideLocalAppDataRepository(data, packageManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppDataRepository get() {
        // Java evaluates the arguments left to right, so the SettingsStore provider is asked
        // before the PackageManager provider.
        return provideLocalAppDataRepository(module, dataProvider.get(), packageManagerProvider.get());
    }
}

/*
 * Supplies the SettingsStore that AppModule.providePreferenceManager builds from the Application.
 * get() resolves the Application anew each time and calls the static helper, which null-checks the
 * module's result.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.Application;
import com.zalvabex.truck.settings.SettingsStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceManagerFactory implements Factory<SettingsStore> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public PreferenceManagerFactory(AppModule module,
                                    Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static PreferenceManagerFactory create(AppModule module,
                                                  Provider<Application> applicationProvider) {
        return new PreferenceManagerFactory(module,
                applicationProvider);
    }

    /**
     * AccountRepositoryFactory, LoggingInterceptorFactory and TokenRepositoryFactory each take
     * SettingsStore through a provider. A null here throws NullPointerException with the quoted
     * message.
     */
    public static SettingsStore providePreferenceManager(AppModule instance,
                                                         Application application) {
        return Preconditions.checkNotNull(instance.providePreferenceManager(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingsStore get() {
        return providePreferenceManager(module, applicationProvider.get());
    }
}

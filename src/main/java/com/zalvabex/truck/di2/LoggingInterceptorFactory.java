/*
 * Produces an okhttp3 Interceptor from the SettingsStore by calling
 * NetworkModule.provideHeaderInterceptor. get() resolves the store from its provider and passes
 * it, with the module, to the static helper, which null-checks the result.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.settings.SettingsStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class LoggingInterceptorFactory implements Factory<Interceptor> {
    private final NetworkModule module;

    private final Provider<SettingsStore> dataProvider;

    public LoggingInterceptorFactory(NetworkModule module,
                                     Provider<SettingsStore> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    public static LoggingInterceptorFactory create(NetworkModule module,
                                                   Provider<SettingsStore> dataProvider) {
        return new LoggingInterceptorFactory(module,
                dataProvider);
    }

    /**
     * Named provideLoggingInterceptor, but calls provideHeaderInterceptor with the SettingsStore.
     * This package has three Interceptor factories, so wiring must follow the module method
     * called, not the class or helper name.
     */
    public static Interceptor provideLoggingInterceptor(NetworkModule instance,
                                                        SettingsStore data) {
        return Preconditions.checkNotNull(instance.provideHeaderInterceptor(data),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Interceptor get() {
        return provideLoggingInterceptor(module, dataProvider.get());
    }
}

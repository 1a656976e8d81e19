/*
 * Supplies an okhttp3 Interceptor whose only input is the NetworkModule.
 */
package com.zalvabex.truck.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class ResponseInterceptorFactory implements Factory<Interceptor> {
    private final NetworkModule module;

    public ResponseInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static ResponseInterceptorFactory create(NetworkModule module) {
        return new ResponseInterceptorFactory(module);
    }

    /**
     * Named provideResponseInterceptor, yet calls provideLoggingInterceptor on the module, while
     * LoggingInterceptorFactory calls provideHeaderInterceptor. When wiring OkHttpClientFactory,
     * match interceptors by module method. A null result throws NullPointerException.
     */
    public static Interceptor provideResponseInterceptor(NetworkModule instance) {
        return Preconditions.checkNotNull(instance.provideLoggingInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Interceptor get() {
        return provideResponseInterceptor(module);
    }
}

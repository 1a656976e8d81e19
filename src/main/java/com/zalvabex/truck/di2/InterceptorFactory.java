/*
 * Supplies an okhttp3 Interceptor by calling NetworkModule.provideErrorHandlingInterceptor, with
 * no other inputs.
 */
package com.zalvabex.truck.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class InterceptorFactory implements Factory<Interceptor> {
    private final NetworkModule module;

    public InterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static InterceptorFactory create(NetworkModule module) {
        return new InterceptorFactory(module);
    }

    /**
     * Although named provideInterceptor, this helper calls provideErrorHandlingInterceptor.
     * Several factories in this package yield Interceptor, so the module method called, not the
     * factory name, decides which interceptor is produced.
     */
    public static Interceptor provideInterceptor(NetworkModule instance) {
        return Preconditions.checkNotNull(instance.provideErrorHandlingInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Interceptor get() {
        return provideInterceptor(module);
    }
}

/*
 * Assembles the OkHttpClient by calling NetworkModule.provideOkHttpClient with three Interceptor
 * instances, each taken from its own provider. get() resolves the providers left to right and
 * passes the results by position, then the static helper rejects a null client. RepositoryFactory
 * takes an OkHttpClient provider as its first input.
 */
package com.zalvabex.truck.di2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * All three providers share the type Provider<Interceptor>, so the compiler cannot catch them
     * being passed in the wrong order. Position alone decides each one's role.
     */
    private final Provider<Interceptor> interceptorProvider;

    private final Provider<Interceptor> interceptor1Provider;

    private final Provider<Interceptor> interceptor2Provider;

    public OkHttpClientFactory(NetworkModule module,
                               Provider<Interceptor> interceptorProvider,
                               Provider<Interceptor> interceptor1Provider,
                               Provider<Interceptor> interceptor2Provider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.interceptor1Provider = interceptor1Provider;
        this.interceptor2Provider = interceptor2Provider;
    }

    public static OkHttpClientFactory create(NetworkModule module,
                                             Provider<Interceptor> interceptorProvider,
                                             Provider<Interceptor> interceptor1Provider,
                                             Provider<Interceptor> interceptor2Provider) {
        return new OkHttpClientFactory(module,
                interceptorProvider,
                interceptor1Provider,
                interceptor2Provider);
    }

    /**
     * Throws NullPointerException with the quoted message when the module returns a null client.
     */
    public static OkHttpClient provideOkHttpClient(NetworkModule instance,
                                                   Interceptor interceptor,
                                                   Interceptor loggingInterceptor,
                                                   Interceptor responseInterceptor) {
        return Preconditions.checkNotNull(instance.provideOkHttpClient(interceptor, loggingInterceptor, responseInterceptor),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // interceptorProvider becomes interceptor, interceptor1Provider becomes
        // loggingInterceptor, and interceptor2Provider becomes responseInterceptor. Each get()
        // resolves all three again before the module call.
        return provideOkHttpClient(module, interceptorProvider.get(), interceptor1Provider.get(),
                interceptor2Provider.get());
    }
}

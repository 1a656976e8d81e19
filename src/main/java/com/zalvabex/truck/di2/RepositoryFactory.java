/*
 * Builds the DriverApi2 by calling NetworkModule.provideApiServices with an OkHttpClient and a
 * Gson, each taken from its own provider when get() runs. The client is resolved before the Gson
 * because Java evaluates arguments left to right. DriverApi2 is the input of the factories in this
 * package that take a Provider<DriverApi2>.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.api.DriverApi2;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class RepositoryFactory implements Factory<DriverApi2> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Gson> gsonProvider;

    public RepositoryFactory(NetworkModule module,
                             Provider<OkHttpClient> clientProvider,
                             Provider<Gson> gsonProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static RepositoryFactory create(NetworkModule module,
                                           Provider<OkHttpClient> clientProvider,
                                           Provider<Gson> gsonProvider) {
        return new RepositoryFactory(module,
                clientProvider,
                gsonProvider);
    }

    /**
     * The helper is named provideRepository but calls provideApiServices. A null result throws
     * NullPointerException with the quoted message.
     */
    public static DriverApi2 provideRepository(NetworkModule instance,
                                               OkHttpClient client, Gson gson) {
        return Preconditions.checkNotNull(instance.provideApiServices(client, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DriverApi2 get() {
        return provideRepository(module, clientProvider.get(), gsonProvider.get());
    }
}

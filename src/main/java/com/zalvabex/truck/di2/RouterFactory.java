package com.zalvabex.truck.di2;

import com.zalvabex.truck.router.CustomRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import h.a.a.b_2;
import h.a.a.f_2;

/**
 * Supplies the f_2 from NavigationModule.provideRouter, given the b_2<CustomRouter> from the
 * provider.
 */
public final class RouterFactory implements Factory<f_2> {
    private final NavigationModule module;

    private final Provider<b_2<CustomRouter>> ciceroneProvider;

    public RouterFactory(NavigationModule module,
                         Provider<b_2<CustomRouter>> ciceroneProvider) {
        this.module = module;
        this.ciceroneProvider = ciceroneProvider;
    }

    public static RouterFactory create(NavigationModule module,
                                       Provider<b_2<CustomRouter>> ciceroneProvider) {
        return new RouterFactory(module,
                ciceroneProvider);
    }

    public static f_2 provideRouter(NavigationModule instance,
                                    b_2<CustomRouter> cicerone) {
        return Preconditions.checkNotNull(instance.provideRouter(cicerone),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public f_2 get() {
        // Each get() asks the provider and the module again, so any sharing depends on what those
        // return.
        return provideRouter(module, ciceroneProvider.get());
    }
}

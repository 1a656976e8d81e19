/*
 * Dagger provider that takes a Cicerone<CustomRouter> from its provider on each get() and asks
 * NavigationModule.provideRouter for the Router. The result is returned as the plain Router type.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.router.CustomRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

/**
 * Supplies the Router from NavigationModule.provideRouter, given the Cicerone<CustomRouter> from the
 * provider.
 */
public final class RouterFactory implements Factory<Router> {
    private final NavigationModule module;

    /**
     * Typed to Cicerone<CustomRouter>, so only a Cicerone built around CustomRouter can feed this
     * factory.
     */
    private final Provider<Cicerone<CustomRouter>> ciceroneProvider;

    public RouterFactory(NavigationModule module,
                         Provider<Cicerone<CustomRouter>> ciceroneProvider) {
        this.module = module;
        this.ciceroneProvider = ciceroneProvider;
    }

    public static RouterFactory create(NavigationModule module,
                                       Provider<Cicerone<CustomRouter>> ciceroneProvider) {
        return new RouterFactory(module,
                ciceroneProvider);
    }

    /**
     * Throws NullPointerException with the quoted message when the module returns null; otherwise
     * the value is returned unchanged.
     */
    public static Router provideRouter(NavigationModule instance,
                                    Cicerone<CustomRouter> cicerone) {
        return Preconditions.checkNotNull(instance.provideRouter(cicerone),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Router get() {
        return provideRouter(module, ciceroneProvider.get());
    }
}

/*
 * Exposes RouterCacheModule.provideRouterRegistry as a Factory of RouterRegistry, with the module
 * as its only input.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.di.navigation.RouterRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteProviderFactory implements Factory<RouterRegistry> {
    private final RouterCacheModule module;

    public RouteProviderFactory(RouterCacheModule module) {
        this.module = module;
    }

    public static RouteProviderFactory create(RouterCacheModule module) {
        return new RouteProviderFactory(module);
    }

    /**
     * Named provideRouteProvider, but calls provideRouterRegistry. checkNotNull turns a null
     * registry into NullPointerException with the quoted message. Each get() calls the module
     * again.
     */
    public static RouterRegistry provideRouteProvider(RouterCacheModule instance) {
        return Preconditions.checkNotNull(instance.provideRouterRegistry(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RouterRegistry get() {
        return provideRouteProvider(module);
    }
}

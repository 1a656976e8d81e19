/*
 * Exposes AppModule.provideMapOptions as a Factory whose only input is the module. get() goes
 * through the static helper, so static calls and instance calls share one null check.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.model.MapOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapOptionsFactory implements Factory<MapOptions> {
    private final AppModule module;

    public MapOptionsFactory(AppModule module) {
        this.module = module;
    }

    public static MapOptionsFactory create(AppModule module) {
        return new MapOptionsFactory(module);
    }

    /**
     * Throws NullPointerException with the quoted message if the module returns null.
     */
    public static MapOptions provideMapOptions(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideMapOptions(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MapOptions get() {
        return provideMapOptions(module);
    }
}

package com.zalvabex.truck.di2;

import com.zalvabex.truck.router.CustomRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import h.a.a.b_2;
import h.a.a.e_2;

/**
 * Abstract with no get(); callers must pass the b_2 themselves to the static helper.
 */
public abstract class NavigatorHolderFactory implements Factory<e_2> {
    public static e_2 provideNavigatorHolder(NavigationModule instance, b_2<CustomRouter> cicerone) {
        return Preconditions.checkNotNull(instance.provideNavigatorHolder(cicerone),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

package com.zalvabex.truck.di2;

import com.zalvabex.truck.router.CustomRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Abstract with no get(); callers must pass the Cicerone themselves to the static helper.
 */
public abstract class NavigatorHolderFactory implements Factory<NavigatorHolder> {
    public static NavigatorHolder provideNavigatorHolder(NavigationModule instance, Cicerone<CustomRouter> cicerone) {
        return Preconditions.checkNotNull(instance.provideNavigatorHolder(cicerone),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

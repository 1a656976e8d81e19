/*
 * Holds only a static helper, which asks NavigationModule for the CiceroneRegistry and throws
 * NullPointerException if the module returns null.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.router.CiceroneRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppNavigatorFactory implements Factory<CiceroneRegistry> {
    public static CiceroneRegistry provideCiceroneRegistry(NavigationModule instance) {
        return Preconditions.checkNotNull(instance.provideCiceroneRegistry(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

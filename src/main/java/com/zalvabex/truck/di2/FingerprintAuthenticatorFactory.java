/*
 * Wraps AppModule.provideFingerprintAuthenticator as a Factory whose only dependency is the module
 * itself.
 */
package com.zalvabex.truck.di2;

import com.zalvabex.truck.f.FingerprintAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the FingerprintAuthenticator through AppModule.provideFingerprintAuthenticator. Each
 * get() calls the module again.
 */
public final class FingerprintAuthenticatorFactory implements Factory<FingerprintAuthenticator> {
    private final AppModule module;

    public FingerprintAuthenticatorFactory(AppModule module) {
        this.module = module;
    }

    public static FingerprintAuthenticatorFactory create(AppModule module) {
        return new FingerprintAuthenticatorFactory(module);
    }

    /**
     * Static path for generated code. checkNotNull returns the module's value unchanged, or throws
     * NullPointerException with the quoted message when that value is null.
     */
    public static FingerprintAuthenticator provideFingerprintAuthenticator(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideFingerprintAuthenticator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes no arguments beyond the stored module, so the result depends only on AppModule.
     */
    @Override
    public FingerprintAuthenticator get() {
        return provideFingerprintAuthenticator(module);
    }
}

/*
 * Supplies a ScreenNavigator by asking AuthNavigationFactory to create a router for a
 * TabContainerFragment. get() pulls the fragment from its provider on each call and hands it, with
 * the stored module, to the static provideAuthPresenter. That static method can also be called
 * directly, without a factory instance.
 */
package com.zalvabex.truck.navigation.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.zalvabex.truck.fragment.TabContainerFragment;
import com.zalvabex.truck.ui.activity.auth.ScreenNavigator;

public final class AuthPresenterFactory implements Factory<ScreenNavigator> {
    private final AuthNavigationFactory module;
    private final Provider<TabContainerFragment> provider;

    public AuthPresenterFactory(AuthNavigationFactory authNavigationFactory, Provider<TabContainerFragment> tabContainerFragmentProvider) {
        this.module = authNavigationFactory;
        this.provider = tabContainerFragmentProvider;
    }

    public static AuthPresenterFactory create(AuthNavigationFactory authNavigationFactory, Provider<TabContainerFragment> tabContainerFragmentProvider) {
        return new AuthPresenterFactory(authNavigationFactory, tabContainerFragmentProvider);
    }

    public static ScreenNavigator provideAuthPresenter(AuthNavigationFactory authNavigationFactory, TabContainerFragment tabContainerFragment) {
        // If createRouter returns null, this throws a NullPointerException carrying the message
        // instead of passing null on.
        return Preconditions.checkNotNull(authNavigationFactory.createRouter(tabContainerFragment), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ScreenNavigator get() {
        return AuthPresenterFactory.provideAuthPresenter(this.module, this.provider.get());
    }
}

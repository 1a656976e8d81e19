package com.zalvabex.truck.navigation.factories;

import c.a.c_2;
import c.a.f_2;
import e.a.a_2;

import com.zalvabex.truck.fragment.TabContainerFragment;
import com.zalvabex.truck.ui.activity.auth.ScreenNavigator;

/**
 * Supplies the ScreenNavigator for the auth tab container. createRouter is called again on every
 * get(), with the fragment the provider holds at that moment.
 */
public final class AuthPresenterFactory implements c_2<ScreenNavigator> {
    private final AuthNavigationFactory module;
    private final a_2<TabContainerFragment> provider;

    public AuthPresenterFactory(AuthNavigationFactory authNavigationFactory, a_2<TabContainerFragment> tabContainerFragmentProvider) {
        this.module = authNavigationFactory;
        this.provider = tabContainerFragmentProvider;
    }

    public static AuthPresenterFactory create(AuthNavigationFactory authNavigationFactory, a_2<TabContainerFragment> tabContainerFragmentProvider) {
        return new AuthPresenterFactory(authNavigationFactory, tabContainerFragmentProvider);
    }

    public static ScreenNavigator provideAuthPresenter(AuthNavigationFactory authNavigationFactory, TabContainerFragment tabContainerFragment) {
        return f_2.c(authNavigationFactory.createRouter(tabContainerFragment), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ScreenNavigator get() {
        // The fragment is read from its provider on each call and is not kept here.
        return AuthPresenterFactory.provideAuthPresenter(this.module, this.provider.get());
    }
}

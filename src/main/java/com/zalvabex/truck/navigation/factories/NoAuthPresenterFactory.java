package com.zalvabex.truck.navigation.factories;

import c.a.c_2;
import c.a.f_2;
import e.a.a_2;

import com.zalvabex.truck.fragment.TabContainerFragment2;
import com.zalvabex.truck.ui.activity.noauth.NoAuthTabAdapter;

/**
 * Supplies the NoAuthTabAdapter for the no-auth tab container. createRouter runs on every get(),
 * using the TabContainerFragment2 the provider returns then.
 */
public final class NoAuthPresenterFactory implements c_2<NoAuthTabAdapter> {
    private final NoAuthNavigationFactory module;
    private final a_2<TabContainerFragment2> provider;

    public NoAuthPresenterFactory(NoAuthNavigationFactory noAuthNavigationFactory, a_2<TabContainerFragment2> tabContainerFragmentProvider) {
        this.module = noAuthNavigationFactory;
        this.provider = tabContainerFragmentProvider;
    }

    public static NoAuthPresenterFactory create(NoAuthNavigationFactory noAuthNavigationFactory, a_2<TabContainerFragment2> tabContainerFragmentProvider) {
        return new NoAuthPresenterFactory(noAuthNavigationFactory, tabContainerFragmentProvider);
    }

    public static NoAuthTabAdapter provideNoAuthPresenter(NoAuthNavigationFactory noAuthNavigationFactory, TabContainerFragment2 tabContainerFragment2) {
        return f_2.c(noAuthNavigationFactory.createRouter(tabContainerFragment2), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NoAuthTabAdapter get() {
        // The fragment is fetched from its provider on each call and is not cached.
        return NoAuthPresenterFactory.provideNoAuthPresenter(this.module, this.provider.get());
    }
}

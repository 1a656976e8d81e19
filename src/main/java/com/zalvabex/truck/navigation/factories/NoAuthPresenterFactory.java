/*
 * Supplies a NoAuthTabAdapter by asking NoAuthNavigationFactory to create a router for a
 * TabContainerFragment2. get() fetches the fragment from its provider on every call and passes it,
 * with the stored module, to the static provideNoAuthPresenter. That static method is usable
 * without a factory instance.
 */
package com.zalvabex.truck.navigation.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.zalvabex.truck.fragment.TabContainerFragment2;
import com.zalvabex.truck.ui.activity.noauth.NoAuthTabAdapter;

public final class NoAuthPresenterFactory implements Factory<NoAuthTabAdapter> {
    private final NoAuthNavigationFactory module;
    private final Provider<TabContainerFragment2> provider;

    public NoAuthPresenterFactory(NoAuthNavigationFactory noAuthNavigationFactory, Provider<TabContainerFragment2> tabContainerFragmentProvider) {
        this.module = noAuthNavigationFactory;
        this.provider = tabContainerFragmentProvider;
    }

    public static NoAuthPresenterFactory create(NoAuthNavigationFactory noAuthNavigationFactory, Provider<TabContainerFragment2> tabContainerFragmentProvider) {
        return new NoAuthPresenterFactory(noAuthNavigationFactory, tabContainerFragmentProvider);
    }

    public static NoAuthTabAdapter provideNoAuthPresenter(NoAuthNavigationFactory noAuthNavigationFactory, TabContainerFragment2 tabContainerFragment2) {
        // A null result from createRouter is turned into a NullPointerException with this message
        // rather than returned.
        return Preconditions.checkNotNull(noAuthNavigationFactory.createRouter(tabContainerFragment2), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NoAuthTabAdapter get() {
        // Looks up the fragment afresh on each call before building the adapter.
        return NoAuthPresenterFactory.provideNoAuthPresenter(this.module, this.provider.get());
    }
}

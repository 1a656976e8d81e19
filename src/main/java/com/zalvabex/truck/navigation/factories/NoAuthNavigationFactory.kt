/*
 * Dagger module that provides a NoAuthTabAdapter for TabContainerFragment2. The adapter is built
 * from the fragment's activity and childFragmentManager, so it works inside that fragment's child
 * stack.
 */
package com.zalvabex.truck.navigation.factories

import dagger.Module
import dagger.Provides
import com.zalvabex.truck.fragment.TabContainerFragment2
import com.zalvabex.truck.ui.activity.noauth.NoAuthTabAdapter

@Module
class NoAuthNavigationFactory {

    @Provides
    fun createRouter(fragment: TabContainerFragment2): NoAuthTabAdapter =
        NoAuthTabAdapter(fragment.activity, fragment.childFragmentManager)

}

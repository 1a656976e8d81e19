/*
 * Dagger module that provides a ScreenNavigator for TabContainerFragment. The navigator is built
 * from the fragment's activity and childFragmentManager, so it works inside that fragment's child
 * stack.
 */
package com.zalvabex.truck.navigation.factories

import dagger.Module
import dagger.Provides
import com.zalvabex.truck.fragment.TabContainerFragment
import com.zalvabex.truck.ui.activity.auth.ScreenNavigator

@Module
class AuthNavigationFactory {

    @Provides
    fun createRouter(fragment: TabContainerFragment): ScreenNavigator =
        ScreenNavigator(fragment.activity, fragment.childFragmentManager)

}

package com.zalvabex.truck.navigation.factories

import com.zalvabex.truck.fragment.TabContainerFragment
import com.zalvabex.truck.ui.activity.auth.ScreenNavigator

class AuthNavigationFactory {

    /**
     * Uses the child fragment manager, so transactions stay inside this tab container.
     */
    fun createRouter(fragment: TabContainerFragment): ScreenNavigator =
        ScreenNavigator(fragment.activity, fragment.childFragmentManager)

}

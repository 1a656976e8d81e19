package com.zalvabex.truck.navigation.factories

import com.zalvabex.truck.fragment.TabContainerFragment2
import com.zalvabex.truck.ui.activity.noauth.NoAuthTabAdapter

class NoAuthNavigationFactory {

    /**
     * Uses the child fragment manager, so tab fragments belong to this container.
     */
    fun createRouter(fragment: TabContainerFragment2): NoAuthTabAdapter =
        NoAuthTabAdapter(fragment.activity, fragment.childFragmentManager)

}

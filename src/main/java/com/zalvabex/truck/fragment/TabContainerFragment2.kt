/*
 * Container for one tab of the no-auth screen, with that tab's own Cicerone router and navigator.
 * The tab name comes from the arguments and selects the Cicerone from the injected registry; on
 * first creation it also picks the root screen. The injected NoAuthTabAdapter is set as the tab's
 * navigator only between onResume and onPause. Back presses and retry requests go first to the
 * fragment currently in the tab container.
 */
package com.zalvabex.truck.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.noauth.NoAuthTabAdapter
import com.zalvabex.truck.ui.base.BackPressHandler
import com.zalvabex.truck.ui.base.BaseDaggerFragment
import com.zalvabex.truck.ui.base.Dismissable
import com.zalvabex.truck.router.CiceroneRegistry
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.router.RouterProvider
import com.zalvabex.truck.util.Logger
import javax.inject.Inject

class TabContainerFragment2 : BaseDaggerFragment(), BackPressHandler, RouterProvider,Dismissable {
    private val ciceroneOfTab: ru.terrakok.cicerone.Cicerone<CustomRouter>?
        get() = localCiceroneHolder.getCicerone(tabName)

    @Inject
    lateinit var localCiceroneHolder: CiceroneRegistry
    val tabName: String
        get() {
            val args = arguments
            // Missing arguments or a missing key give an empty name, which matches none of the
            // tabs in onActivityCreated.
            return args?.getString(TAB_EXTRA_KEY) ?: ""
        }

    @Inject
    lateinit var tabContainerNavigator: NoAuthTabAdapter

    override fun getRouter(): ru.terrakok.cicerone.Router? {
            val ciceroneOfTab = ciceroneOfTab
            if (ciceroneOfTab != null) {
                return ciceroneOfTab.router
            }
            return null
        }

    public override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The root screen is set only when the container is empty, so a recreated fragment whose
        // child was restored keeps its stack.
        if (childFragmentManager.findFragmentById(R.id.tab_container) == null) {
            val tabName = tabName
            var cicerone : ru.terrakok.cicerone.Cicerone<CustomRouter>?
            when (tabName) {
                "stations_tag" -> {
                    cicerone = ciceroneOfTab
                    cicerone?.router?.replaceScreen("STATION_LIST_FRAGMENT")
                }
                "no_auth_map_tag" -> {
                    cicerone = ciceroneOfTab
                    cicerone?.router?.replaceScreen("MAP_NO_AUTH_FRAGMENT")
                }
                "favorite_tag" -> {
                    cicerone = ciceroneOfTab
                    cicerone?.router?.replaceScreen("FAVOURITE_STATION_LIST_FRAGMENT")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.tab_container_layout, container, false)

    override fun onPause() {
        val ciceroneOfTab = ciceroneOfTab
        if (ciceroneOfTab != null) {
            // Detaching on pause stops this tab's router from driving the child manager while the
            // fragment is not resumed.
            ciceroneOfTab.navigatorHolder?.removeNavigator()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val ciceroneOfTab = ciceroneOfTab
        if (ciceroneOfTab != null) {
            ciceroneOfTab.navigatorHolder?.setNavigator(tabContainerNavigator)
        }
    }

    override fun handleBackPress(): Boolean {
        val topFragment = childFragmentManager.findFragmentById(R.id.tab_container)
        // The child's result counts only if the child is a BackPressHandler; a false result or any
        // other child falls through to exiting.
        val backPressHandled =
            topFragment is BackPressHandler && topFragment.handleBackPress()
        if (!backPressHandled) {
            val routerProvider = activity
            // If the activity is not a MainNoAuthActivity, the press is still reported as handled,
            // without exiting.
            if (routerProvider is MainNoAuthActivity) {
                val router = routerProvider.router
                router?.exit()
            }
        }
        // Always returns true, whether or not anything acted on the press.
        return true
    }

    companion object {
        private val log = Logger.forClass(TabContainerFragment2::class.java)
        private const val TAB_EXTRA_KEY = "tab_extra_key"

        fun newInstance(tabName: String): TabContainerFragment2 = TabContainerFragment2().apply {
            arguments = Bundle().apply {
                putString(TAB_EXTRA_KEY, tabName)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Forwards the retry only if the current child is Dismissable; otherwise it is dropped.
     */
    override fun onRetryRequested() {
        (childFragmentManager.findFragmentById(R.id.tab_container) as? Dismissable)?.onRetryRequested()
    }
}

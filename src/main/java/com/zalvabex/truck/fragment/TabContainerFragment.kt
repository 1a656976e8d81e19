/*
 * Hosts one tab's screens in a child container and gives that tab its own Cicerone router, looked
 * up in an injected registry by the tab name stored in the arguments. On first creation it opens
 * the tab's start screen. While resumed it attaches the injected navigator so router commands are
 * applied, and it detaches the navigator on pause. Back, retry, next and back-to-map calls are
 * forwarded to whichever fragment currently fills the container, if that fragment implements the
 * matching interface. Transaction filtering reaches only a TransactionListFragment.
 */
package com.zalvabex.truck.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.ui.base.BackPressHandler
import com.zalvabex.truck.ui.base.BaseDaggerFragment
import com.zalvabex.truck.ui.base.Dismissable
import com.zalvabex.truck.refuel.BackListener
import com.zalvabex.truck.refuel.BackToMapListener
import com.zalvabex.truck.refuel.NextListener
import com.zalvabex.truck.router.CiceroneRegistry
import com.zalvabex.truck.router.CustomRouter
import com.zalvabex.truck.router.RouterProvider
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.auth.ScreenNavigator
import com.zalvabex.truck.util.Logger
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import javax.inject.Inject

class TabContainerFragment : BaseDaggerFragment(), BackPressHandler, RouterProvider, Dismissable,
        NextListener, BackListener, BackToMapListener {

    companion object Factory {
        /**
         * The tab name goes into the arguments so it survives fragment recreation; tabTag reads it
         * back from there.
         */
        fun newInstance(tabName: String): TabContainerFragment {
            val fragment = TabContainerFragment()

            val args = Bundle()
            args.putString("tab_extra_key", tabName)
            fragment.arguments = args

            return fragment
        }

        private val LOG = Logger.forClass(TabContainerFragment::class.java)
    }

    /**
     * Looked up again on every access rather than cached; every use goes through ?., so a missing
     * registry entry turns navigation into no-ops.
     */
    private val cicerone: Cicerone<CustomRouter>?
        get() = localCiceroneHolder.getCicerone(tabTag)

    val tabTag: String
        get() {
            // With no arguments or no key the tag falls back to empty, which matches no start
            // screen in onActivityCreated.
            return arguments?.getString("tab_extra_key") ?: ""
        }

    fun resetTab() {
        // Clears the filter of the transaction list shown in this tab
        childFragmentManager.findFragmentById(R.id.tab_container)?.let { fragment ->
            if (fragment is TransactionListFragment) {
                fragment.applyFilter(null, false)
            }
        }
    }

    fun filterTransactions(filter: Int?) {
        childFragmentManager.findFragmentById(R.id.tab_container)?.let { fragment ->
            if (fragment is TransactionListFragment) {
                fragment.applyFilter(filter)
            }
        }
    }

    /**
     * Like the other forwarders below, this does nothing when the container is empty or the child
     * lacks the interface.
     */
    override fun onBack() {
        childFragmentManager.findFragmentById(R.id.tab_container)?.let { fragment ->
            if (fragment is BackListener) {
                fragment.onBack()
            }
        }
    }

    /**
     * Always returns true, so the activity never handles back itself. If the child is a
     * BackPressHandler that returns false, if the child isn't a BackPressHandler, or if there is
     * no child, exit is called on the activity's router, but only when the activity is a
     * ListRoutesActivity.
     */
    override fun handleBackPress(): Boolean {
        childFragmentManager.findFragmentById(R.id.tab_container)?.let { fragment ->
            if (fragment is BackPressHandler) {
                if (!fragment.handleBackPress()) {
                    (activity as? ListRoutesActivity)?.router?.exit()
                }
            } else {
                (activity as? ListRoutesActivity)?.router?.exit()
            }
        }
            ?: (activity as? ListRoutesActivity)?.router?.exit()
        return true
    }

    override fun onBackToMap(prevState: Int?) {
        childFragmentManager.findFragmentById(R.id.tab_container)?.let { fragment ->
            if (fragment is BackToMapListener) {
                fragment.onBackToMap(prevState)
            }
        }
    }

    override fun onRetryRequested() {
        childFragmentManager.findFragmentById(R.id.tab_container)?.let { fragment ->
            if (fragment is Dismissable) {
                fragment.onRetryRequested()
            }
        }
    }

    override fun onNext() {
        childFragmentManager.findFragmentById(R.id.tab_container)?.let { fragment ->
            if (fragment is NextListener) {
                fragment.onNext()
            }
        }
    }

    /**
     * Child fragments reach this tab's router here; it is null when the registry has no Cicerone
     * for tabTag.
     */
    override fun getRouter(): Router? = cicerone?.router

    /**
     * Must be injected before cicerone is read, since reading a lateinit before assignment throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var localCiceroneHolder: CiceroneRegistry

    @Inject
    lateinit var tabContainerNavigator: ScreenNavigator

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only an empty container gets a start screen, so after recreation the restored child is
        // kept instead of a second start screen being opened. For example, "routers_tag" pushes
        // ROUTES_LIST_FRAGMENT, while an unknown tag opens nothing.
        if (childFragmentManager.findFragmentById(R.id.tab_container) == null) {
            when (tabTag) {
                "routers_tag" -> cicerone?.router?.navigateTo("ROUTES_LIST_FRAGMENT")
                "refueling_tag" -> cicerone?.router?.replaceScreen("REFUELING_LIST_FRAGMENT", true)
                "transactions_tag" -> cicerone?.router?.replaceScreen("TRANSACTION_LIST_FRAGMENT", false)
                "map_tag" -> cicerone?.router?.navigateTo("MAP_AUTH_FRAGMENT")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tab_container_layout, container, false)
    }

    override fun onPause() {
        // Removed before super.onPause so that commands issued while paused wait in Cicerone's
        // navigator holder until onResume sets the navigator again.
        cicerone?.navigatorHolder?.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cicerone?.navigatorHolder?.setNavigator(tabContainerNavigator)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

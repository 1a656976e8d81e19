/*
 * Maps screen keys to the fragments and intents used by BaseNavigator inside the tab container.
 * Most refuel-flow fragments are built from a RefuelData payload. createFragment and createIntent
 * are the two factories this class overrides. When the back stack runs out, control passes to the
 * host activity's router.
 */
package com.zalvabex.truck.ui.activity.auth

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.NoFoundSuchScreenException
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.fragment.MapFragment
import com.zalvabex.truck.fragment.RoutesListFragment
import com.zalvabex.truck.fragment.TransactionListFragment
import com.zalvabex.truck.refuel.CancelTransactionFragment
import com.zalvabex.truck.refuel.ChooseProductFragment
import com.zalvabex.truck.refuel.CompleteTransactionFragment
import com.zalvabex.truck.refuel.ConfirmOrderFragment
import com.zalvabex.truck.refuel.InfoTransactionFragment
import com.zalvabex.truck.refuel.PrepaidWaitingConfirmFragment
import com.zalvabex.truck.refuel.SelectPumpFragment
import com.zalvabex.truck.refuel.WaitingConfirmFragment
import com.zalvabex.truck.router.BaseNavigator
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.route.ActivateRouteActivity

/**
 * The activity may be null. It is handed to BaseNavigator and returned from getHostActivity, and
 * fragments go into R.id.tab_container of the given child fragment manager.
 */
class ScreenNavigator(
    private val activity: FragmentActivity?,
    childFragmentManager: FragmentManager
) : BaseNavigator(activity, childFragmentManager, R.id.tab_container) {

    override fun getHostActivity(): FragmentActivity? = activity

    /**
     * A null or unknown key throws NoFoundSuchScreenException. The refuel keys cast data to
     * RefuelData without a check, so a missing or wrong payload throws. The two transaction list
     * keys differ only in the Boolean passed to newInstance.
     */
    override fun createFragment(screenKey: String?, data: Any?): Fragment = when(screenKey) {
        "REFUELING_LIST_FRAGMENT" -> TransactionListFragment.newInstance(true)
        "MAP_AUTH_FRAGMENT" -> MapFragment()
        "TRANSACTION_INFO_FRAGMENT" -> InfoTransactionFragment.newInstance(data as RefuelData)
        "TRANSACTION_LIST_FRAGMENT" -> TransactionListFragment.newInstance(false)
        "SELECT_PUMP_FRAGMENT" -> SelectPumpFragment.newInstance(data as RefuelData)
        "CHOOSE_PRODUCT_FRAGMENT" -> ChooseProductFragment.newInstance(data as RefuelData)
        "CONFIRM_ORDER_FRAGMENT" -> ConfirmOrderFragment.newInstance(data as RefuelData)
        "COMPLETE_TRANSACTION" -> CompleteTransactionFragment.newInstance(data as RefuelData)
        "PREPAID_WAITING_CONFIRM_TRANSACTION_FRAGMENT" -> PrepaidWaitingConfirmFragment.newInstance(data as RefuelData)
        "WAITING_CONFIRM_TRANSACTION" -> WaitingConfirmFragment.newInstance(data as RefuelData)
        "ROUTES_LIST_FRAGMENT" -> RoutesListFragment()
        "CANCEL_TRANSACTION" -> CancelTransactionFragment.newInstance(data as RefuelData)
        else -> throw NoFoundSuchScreenException()
    }

    /**
     * Returns null for unknown keys, and for ACTIVATE_ROUTE_ACTIVITY when no data is given.
     * MAIN_NO_AUTH_ACTIVITY starts a new task and clears the old one, so no earlier screen remains
     * below it.
     */
    override fun createIntent(context: Context?, screenKey: String?, activityData: Any?): Intent? = when(screenKey) {
        "ACTIVATE_ROUTE_ACTIVITY" -> activityData?.let { ActivateRouteActivity.createIntent(context!!, it as Route) }
        "MAIN_NO_AUTH_ACTIVITY" -> Intent(context, MainNoAuthActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        else -> null
    }

    /**
     * The host exits only when it is a ListRoutesActivity. With any other host, or a null one, an
     * empty back stack does nothing.
     */
    override fun onBackStackEmpty() {
        (getHostActivity() as? ListRoutesActivity)?.router?.exit()
    }
}

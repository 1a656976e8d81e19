/*
 * Resolves screen keys for the route planning flow, placing fragments into
 * R.id.route_planning_container of the host activity. Both fragment keys build their fragment from
 * the RoutePlanning passed as data. The only activity key opens the PIN code screen. Other keys
 * give a null intent, or a NoFoundSuchScreenException for fragments.
 */
package com.zalvabex.truck.ui.activity.routeplanning

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.NoFoundSuchScreenException
import com.zalvabex.truck.model.RoutePlanning
import com.zalvabex.truck.routeplanning.RoutePlanningFragment
import com.zalvabex.truck.routeplanning.RoutePlanningMapFragment
import com.zalvabex.truck.router.BaseNavigator
import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity
import com.zalvabex.truck.util.Logger

class RoutePlanningScreenNavigator(private val mFragmentManager: FragmentActivity)
    : BaseNavigator(mFragmentManager, R.id.route_planning_container) {

    override fun getHostActivity(): FragmentActivity {
        return mFragmentManager
    }

    /**
     * data must be a non-null RoutePlanning for both keys, otherwise the cast throws before any
     * fragment is created.
     */
    override fun createFragment(screenKey: String?, data: Any?): Fragment {
        return when (screenKey) {

            "ROUTE_PLANNING_FRAGMENT" ->
                RoutePlanningFragment.newInstance(data as RoutePlanning)
            "ROUTE_PLANNING_MAP_FRAGMENT" ->
                RoutePlanningMapFragment.newInstance(data as RoutePlanning)
            else ->
                throw NoFoundSuchScreenException()
        }
    }

    /**
     * Only "PIN_CODE_ACTIVITY" yields an Intent, and data is not forwarded to it.
     */
    override fun createIntent(context: Context?, screenKey: String?, data: Any?): Intent? {
        return when (screenKey) {
            "PIN_CODE_ACTIVITY" ->
                Intent(context, PinCodeActivity::class.java)
            else ->
                null
        }

    }

    companion object {
        private val LOG = Logger.forClass(RoutePlanningScreenNavigator::class.java)
    }

}

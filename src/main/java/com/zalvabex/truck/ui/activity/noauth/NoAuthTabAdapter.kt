/*
 * Navigator for the tab_container inside a tab: it maps screen keys to the map, favourite station
 * list and station list fragments, and maps "LOGIN_ACTIVITY" to a LoginActivity intent. When the
 * tab's back stack runs out, it asks the host MainNoAuthActivity's router to exit.
 */
package com.zalvabex.truck.ui.activity.noauth

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zalvabex.truck.fragment.FavouriteStationListFragment
import com.zalvabex.truck.fragment.MapNoAuthFragment
import com.zalvabex.truck.fragment.StationListFragment
import com.zalvabex.truck.router.BaseNavigator
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.NoFoundSuchScreenException
import com.zalvabex.truck.ui.activity.login.LoginActivity
import com.zalvabex.truck.util.Logger

class NoAuthTabAdapter(private val activity: FragmentActivity?, childFragmentManager: FragmentManager) :
    BaseNavigator(activity, childFragmentManager, R.id.tab_container) {

    override fun createFragment(key: String?, data: Any?): Fragment {
        // A new fragment is created on every call. A null or unlisted key throws
        // NoFoundSuchScreenException.
        return when (key) {
            "MAP_NO_AUTH_FRAGMENT" -> MapNoAuthFragment()
            "FAVOURITE_STATION_LIST_FRAGMENT" -> FavouriteStationListFragment()
            "STATION_LIST_FRAGMENT" -> StationListFragment()
            else -> throw NoFoundSuchScreenException()
        }
    }

    /**
     * Does nothing when the host is null or is not a MainNoAuthActivity.
     */
    override fun onBackStackEmpty() {
        ((getHostActivity() as? MainNoAuthActivity))?.router?.exit()
    }

    /**
     * Every key other than "LOGIN_ACTIVITY" returns null.
     */
    override fun createIntent(context: Context?, key: String?, data: Any?): Intent? =
        when (key) {
            "LOGIN_ACTIVITY" -> Intent(context, LoginActivity::class.java)
            else -> null
        }

    override fun getHostActivity(): FragmentActivity? {
        return activity
    }

    companion object {

        private val logger = Logger.forClass(NoAuthTabAdapter::class.java)
    }
}

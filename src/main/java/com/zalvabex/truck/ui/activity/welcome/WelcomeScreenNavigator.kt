/*
 * Resolves screen keys reached from the welcome screen and logs every request. The welcome
 * fragment is the only fragment. Activity keys open the no-auth main screen, the routes list, or a
 * full-screen message screen. Unknown keys give null in both methods, and a fragment miss is also
 * logged as a NoFoundSuchScreenException.
 */
package com.zalvabex.truck.ui.activity.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.NoFoundSuchScreenException
import com.zalvabex.truck.fragment.WelcomeFragment
import com.zalvabex.truck.router.BaseNavigator
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.util.Logger

class WelcomeScreenNavigator(private val mFragmentManager: FragmentActivity)
    : BaseNavigator(mFragmentManager, R.id.fragment_container) {

    override fun getHostActivity(): FragmentActivity {
        return mFragmentManager
    }

    override fun createFragment(screenKey: String?, data: Any?): Fragment? {
        LOG.logInfo("createFragment: screenKey - " + screenKey)
        return when (screenKey) {
            "WELCOME_FRAGMENT" -> WelcomeFragment()
            else -> {
                // The exception is created only for logging and is not thrown, so callers receive
                // a null fragment.
                LOG.logException("createFragment: exception - ", NoFoundSuchScreenException(screenKey))
                null
            }
        }
    }

    override fun createIntent(context: Context?, screenKey: String?, data: Any?): Intent? {
        LOG.logInfo("createActivityIntent: screenKey - " + screenKey)
        return when (screenKey) {
            "MAIN_NO_AUTH_ACTIVITY" ->
                Intent(context, MainNoAuthActivity::class.java)
            "ROUTES_LIST_ACTIVITY" ->
                Intent(context, ListRoutesActivity::class.java).apply {
                    // SINGLE_TOP lets an existing ListRoutesActivity at the top of the stack
                    // receive this intent instead of a new instance being started.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    (data as? Bundle)?.let {
                        this.putExtras(it)
                    }
                }
            "TRUCK_IN_PROGRESS_FRAGMENT" ->
                Intent(getHostActivity(), FullScreenActivity::class.java).apply {
                    // FullScreenActivity receives the screen key itself plus the message. data
                    // must be a non-null String here, or the cast throws.
                    val args = Bundle().apply {
                        this.putString("full_screen_key", screenKey)
                        this.putString("message_key", data as String)
                    }
                    this.putExtras(args)
                }
            else ->
                null
        }
    }

    companion object {
        private val LOG = Logger.forClass(WelcomeScreenNavigator::class.java)
    }
}

/*
 * Turns screen keys into the fragments shown in full_screen_container, and into the one activity
 * intent this navigator can start, for BaseNavigator to use. An unknown fragment key gives null
 * plus a logged NoFoundSuchScreenException rather than a throw, and an unknown intent key gives
 * null.
 */
package com.zalvabex.truck.ui.activity.fullscreen

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.NoFoundSuchScreenException
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.ui.fragment.transaction.ConfirmWaitingTransactionFragment
import com.zalvabex.truck.ui.fragment.transaction.DenyConfirmFragment
import com.zalvabex.truck.ui.fragment.transaction.TruckInProcessingFragment
import com.zalvabex.truck.router.BaseNavigator
import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity
import com.zalvabex.truck.util.Logger

class FullScreenFragmentFactory(private val host: FragmentActivity)
    : BaseNavigator(host, R.id.full_screen_container) {

    override fun createFragment(screen: String?, data: Any?): Fragment? {
        // Each key fixes the type of data: both transaction screens cast it to Transaction, and
        // TRUCK_IN_PROGRESS_FRAGMENT casts it to String. Any other type throws ClassCastException
        // here, before the null check.
        val fragment = when (screen) {
            "CONFIRM_WAITING_TRANSACTION_FRAGMENT" ->
                ConfirmWaitingTransactionFragment.newInstance(data as Transaction)
            "DENY_CONFIRM_FRAGMENT" ->
                DenyConfirmFragment.newInstance(data as Transaction)
            "TRUCK_IN_PROGRESS_FRAGMENT" ->
                TruckInProcessingFragment.newInstance(data as String)
            else -> null
        }

        if (fragment == null) {
            // Logs instead of throwing, so the caller receives null for an unrecognized key.
            logger.logException("createFragment: exception - ", NoFoundSuchScreenException(screen))
        }

        return fragment
    }

    /**
     * Only PIN_CODE_ACTIVITY yields an intent, and data is ignored.
     */
    override fun createIntent(context: Context, screen: String?, data: Any?): Intent? = when (screen) {
        "PIN_CODE_ACTIVITY" -> Intent(context, PinCodeActivity::class.java)
        else -> null
    }

    override fun getHostActivity(): FragmentActivity {
        return host
    }

    companion object {
        private val logger = Logger.forClass(FullScreenFragmentFactory::class.java)
    }
}

/*
 * Turns screen keys sent to PinCodeActivity into fragments and activity intents. runCommand
 * intercepts a Forward to the truck selection key and just finishes the host activity, while every
 * other command goes to BaseNavigator. createFragment builds the pin-code or fingerprint fragment
 * for R.id.fragment_container, passing PinCodeData through when the data has that type.
 * createIntent opens the no-auth main, routes list or login activity, and login starts in a
 * cleared task.
 */
package com.zalvabex.truck.ui.activity.pincode

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.NoFoundSuchScreenException
import com.zalvabex.truck.model.temp.PinCodeData
import com.zalvabex.truck.pin.ConfirmationCodeFragment
import com.zalvabex.truck.pin.FingerprintFragment
import com.zalvabex.truck.router.BaseNavigator
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.login.LoginActivity
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.util.Logger
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward

class PinCodeNavigator(private val activity: PinCodeActivity) : BaseNavigator(activity, R.id.fragment_container) {

    override fun runCommand(command: Command) {
        when (command) {
            is Forward -> {
                // Forwarding to truck selection does not open a screen; the pin screen closes and
                // whatever lies beneath it in the back stack becomes visible.
                when (command.screenKey) {
                    "TRUCK_SELECTION_FRAGMENT" -> activity.finish()
                    else -> {
                        super.runCommand(command)
                    }
                }
            }

            else -> {
                super.runCommand(command)
            }
        }
    }

    override fun createFragment(screenKey: String?, data: Any?): Fragment? {
        // An unknown key is logged with NoFoundSuchScreenException rather than thrown, then falls
        // through to the null return.
        when (screenKey) {
            "PIN_CODE_FRAGMENT" -> return ConfirmationCodeFragment.newInstance(data as? PinCodeData)
            "FINGERPRINT_FRAGMENT" -> return FingerprintFragment.newInstance()
            else -> logger.logException("createFragment: exception - ", NoFoundSuchScreenException(screenKey))
        }

        return null
    }

    /**
     * Keys without an activity, including the two fragment keys, give null. For login, CLEAR_TASK
     * with NEW_TASK empties the task first, so back cannot return into this flow.
     */
    override fun createIntent(context: Context?, screenKey: String?, data: Any?): Intent? =
        when (screenKey) {
            "MAIN_NO_AUTH_ACTIVITY" -> Intent(context, MainNoAuthActivity::class.java)
            "ROUTES_LIST_ACTIVITY" -> Intent(context, ListRoutesActivity::class.java)
            "LOGIN_ACTIVITY" -> Intent(context, LoginActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            )
            else -> null
        }

    override fun getHostActivity() = activity

    companion object {
        private val logger = Logger.forClass(PinCodeNavigator::class.java)
    }

}

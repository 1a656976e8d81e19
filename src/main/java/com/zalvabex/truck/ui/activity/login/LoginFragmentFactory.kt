/*
 * Turns login-flow screen keys into fragments for fragment_container, and into intents that leave
 * the flow for other activities. An unknown fragment key throws NoFoundSuchScreenException instead
 * of returning null as the other factories do. An unknown intent key returns null.
 */
package com.zalvabex.truck.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.NoFoundSuchScreenException
import com.zalvabex.truck.model.temp.LoginData
import com.zalvabex.truck.model.temp.PinCodeData
import com.zalvabex.truck.model.temp.SmsEnterData
import com.zalvabex.truck.fragment.LoginFragment
import com.zalvabex.truck.fragment.SmsCodeEnterFragment
import com.zalvabex.truck.ui.account.TruckSelectionFragment
import com.zalvabex.truck.pin.ConfirmationCodeFragment
import com.zalvabex.truck.pin.FingerprintFragment
import com.zalvabex.truck.router.BaseNavigator
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.util.Logger

class LoginFragmentFactory(private val host: FragmentActivity)
    : BaseNavigator(host, R.id.fragment_container) {

    override fun createFragment(screen: String?, data: Any?): Fragment {
        // These casts use as?, so missing or wrongly typed data reaches newInstance as null
        // instead of throwing. LOGIN_FRAGMENT ignores data altogether.
        return when (screen) {
            "LOGIN_FRAGMENT" ->
                LoginFragment()

            "SMS_CODE_ENTER_FRAGMENT" ->
                SmsCodeEnterFragment.newInstance(data as? SmsEnterData)

            "TRUCK_SELECTION_FRAGMENT" ->
                TruckSelectionFragment.newInstanceWithLogin(data as? LoginData)

            "PIN_CODE_FRAGMENT" ->
                ConfirmationCodeFragment.newInstance(data as? PinCodeData)

            "FINGERPRINT_FRAGMENT" ->
                FingerprintFragment.newInstance(data as? PinCodeData)

            else -> throw NoFoundSuchScreenException()
        }
    }

    override fun createIntent(context: Context, screen: String?, data: Any?): Intent? {
        // MAIN_NO_AUTH_ACTIVITY combines CLEAR_TOP, CLEAR_TASK and NEW_TASK to start in a fresh
        // task. ROUTES_LIST_ACTIVITY sets CLEAR_TOP and CLEAR_TASK without NEW_TASK.
        return when (screen) {
            "MAIN_NO_AUTH_ACTIVITY" ->
                Intent(context, MainNoAuthActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

            "ROUTES_LIST_ACTIVITY" ->
                Intent(context, ListRoutesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            "TRUCK_IN_PROGRESS_FRAGMENT" -> {
                // Built from host rather than the context argument. The extras use the same keys
                // FullScreenActivity reads, and with no Transaction extra that activity opens the
                // screen through openScreenWithText.
                val intent = Intent(host, FullScreenActivity::class.java)
                val bundle = Bundle()
                bundle.putString("full_screen_key", screen)
                // The data must be a String here, or the cast throws ClassCastException.
                bundle.putString("message_key", data as String)
                // putExtras returns the same intent, which becomes the value of this branch.
                intent.putExtras(bundle)
            }
            else -> null
        }
    }

    override fun getHostActivity(): FragmentActivity {
        return host
    }

    companion object {
        private val logger = Logger.forClass(LoginFragmentFactory::class.java)
    }
}

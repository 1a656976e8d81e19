/*
 * Turns menu screen keys into fragments for fragment_container, and into intents for the
 * full-screen, no-auth and pin-code activities. The address, brand and country selection screens
 * take a StationFilter. Each is made a target-fragment child of the fragment current at creation,
 * with its own request code, so the result returns there and can be told apart. An unknown
 * fragment key is logged and returns null; an unknown intent key returns null.
 */
package com.zalvabex.truck.ui.activity.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.NoFoundSuchScreenException
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.ui.account.ChangePasswordFragment
import com.zalvabex.truck.ui.account.LanguageSettingsFragment
import com.zalvabex.truck.ui.account.PrivacyPolicyFragment
import com.zalvabex.truck.ui.account.ProfileFragment
import com.zalvabex.truck.ui.account.ReceiptFragment
import com.zalvabex.truck.ui.account.TermsConditionsFragment
import com.zalvabex.truck.ui.account.TruckRegistrationFragment
import com.zalvabex.truck.ui.account.TruckSelectionFragment
import com.zalvabex.truck.filter.selection.AddressSelectionFragment
import com.zalvabex.truck.filter.selection.BrandSelectionFragment
import com.zalvabex.truck.filter.selection.CountrySelectionFragment
import com.zalvabex.truck.filter.selection.FilterFragment
import com.zalvabex.truck.router.BaseNavigator
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity
import com.zalvabex.truck.util.Logger

class MenuFragmentFactory(private val host: FragmentActivity)
    : BaseNavigator(host, R.id.fragment_container) {

    override fun createFragment(screen: String?, data: Any?): Fragment? {
        // The same filter fragment serves both search keys, differing only in the flag, false for
        // SEARCH_FRAGMENT and true for SEARCH_FRAGMENT_AUTH. The hard casts need a StationFilter
        // for the selection screens, a Bundle for TRUCK_SELECTION_REFUEL_FRAGMENT and a String for
        // RECEIPT_FRAGMENT. Null or another type throws ClassCastException before the logging
        // below.
        val fragment = when (screen) {
            "SEARCH_FRAGMENT" ->
                FilterFragment.newInstance(false)

            "SEARCH_FRAGMENT_AUTH" ->
                FilterFragment.newInstance(true)

            "ADDRESS_SELECTION_FRAGMENT" ->
                AddressSelectionFragment.newInstance(data as StationFilter).apply {
                    // currentFragment is read while the new fragment is being created, so the
                    // target is the fragment current at that moment. The target sees 1929 as the
                    // request code when the address result comes back.
                    setTargetFragment(currentFragment, 1929)
                }

            "BRAND_SELECTION_FRAGMENT" ->
                BrandSelectionFragment.newInstance(data as StationFilter).apply {
                    // Request code 291 tells the brand result apart from the address (1929) and
                    // country (1110) results, which may reach the same target.
                    setTargetFragment(currentFragment, 291)
                }

            "COUNTRY_SELECTION_FRAGMENT" ->
                CountrySelectionFragment.newInstance(data as StationFilter).apply {
                    // The country result is delivered to the target under request code 1110.
                    setTargetFragment(currentFragment, 1110)
                }

            "TRUCK_SELECTION_FRAGMENT" ->
                TruckSelectionFragment()

            "TRUCK_SELECTION_REFUEL_FRAGMENT" ->
                TruckSelectionFragment.newInstanceFromArgs(data as Bundle)

            "PROFILE_FRAGMENT" ->
                ProfileFragment()

            "CHANGE_PASSWORD_FRAGMENT" ->
                ChangePasswordFragment()

            "TRUCK_REGISTRATION_FRAGMENT" ->
                TruckRegistrationFragment()

            "LANGUAGE_FRAGMENT" ->
                LanguageSettingsFragment()

            "TERMS_CONDITIONS_FRAGMENT" ->
                TermsConditionsFragment()

            "PRIVACY_POLICY_FRAGMENT" ->
                PrivacyPolicyFragment()

            "RECEIPT_FRAGMENT" ->
                ReceiptFragment.newInstance(data as String)

            else -> null
        }

        if (fragment == null) {
            // Logs instead of throwing, so the caller gets null for an unrecognized key.
            logger.logException("createFragment: exception - ", NoFoundSuchScreenException(screen))
        }

        return fragment
    }

    /**
     * TRUCK_IN_PROGRESS_FRAGMENT and MAIN_NO_AUTH_ACTIVITY build their intents from host, while
     * PIN_CODE_ACTIVITY uses the context argument. MAIN_NO_AUTH_ACTIVITY clears the task and
     * starts a new one.
     */
    override fun createIntent(context: Context, screen: String?, data: Any?): Intent? = when (screen) {
        "TRUCK_IN_PROGRESS_FRAGMENT" -> {
            // The extras use the keys FullScreenActivity reads; with only a message, that activity
            // opens the screen through openScreenWithText.
            val intent = Intent(host, FullScreenActivity::class.java)
            val bundle = Bundle()
            bundle.putString("full_screen_key", screen)
            // The data must be a String, or the cast throws ClassCastException.
            bundle.putString("message_key", data as String)
            // putExtras returns the same intent, which is the branch's value.
            intent.putExtras(bundle)
        }

        "MAIN_NO_AUTH_ACTIVITY" ->
            Intent(host, MainNoAuthActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        "PIN_CODE_ACTIVITY" ->
            Intent(context, PinCodeActivity::class.java)
        else -> null
    }

    override fun getHostActivity(): FragmentActivity {
        return host
    }

    companion object {
        private val logger = Logger.forClass(MenuFragmentFactory::class.java)
    }
}

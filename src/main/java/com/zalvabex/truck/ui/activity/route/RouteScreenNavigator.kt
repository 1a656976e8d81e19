/*
 * Maps screen keys to destinations for a BaseNavigator that uses the host FragmentActivity and
 * R.id.fragment_container. Only activity screens resolve here. The routes list and the PIN code
 * screen each get a plain explicit Intent, and any other key yields null.
 */
package com.zalvabex.truck.ui.activity.route

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.NoFoundSuchScreenException
import com.zalvabex.truck.router.BaseNavigator
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.pincode.PinCodeActivity

class RouteScreenNavigator(private val mFragmentManager: FragmentActivity) : BaseNavigator(mFragmentManager, R.id.fragment_container) {
    override fun getHostActivity(): FragmentActivity {
        return mFragmentManager
    }

    /**
     * Every fragment request, with any key or null, ends in NoFoundSuchScreenException.
     */
    override fun createFragment(screenKey: String?, data: Any?): Fragment {
        throw NoFoundSuchScreenException()
    }

    /**
     * data is ignored, so no extras reach either activity.
     */
    override fun createIntent(context: Context?, screenKey: String?, data: Any?): Intent? {
        return when (screenKey) {
            "ROUTES_LIST_ACTIVITY" ->
                Intent(context, ListRoutesActivity::class.java)
            "PIN_CODE_ACTIVITY" ->
                Intent(context, PinCodeActivity::class.java)
            else ->
                null
        }
    }

}

/*
 * Starts a phone call to a given support number from an activity.
 */
package com.zalvabex.truck.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zalvabex.truck.ui.base.BaseActivity

object PhoneDialer {

    @SuppressLint("MissingPermission")
    private fun startCall(activity: Activity, number: String) {
        // ACTION_CALL places the call directly instead of opening the dialer, so the app must hold
        // CALL_PHONE at runtime; the lint check for this is suppressed above.
        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The request code lets the calling activity recognise this result among its others.
        activity.startActivityForResult(callIntent, BaseActivity.REQUEST_SUPPORT_CALL)
    }

    fun dialSupport(activity: Activity, supportNumber: String) {
        startCall(activity, supportNumber)
    }
}

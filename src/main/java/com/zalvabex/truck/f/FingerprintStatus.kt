package com.zalvabex.truck.f

import android.app.KeyguardManager
import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

/**
 * Whether the device can scan fingerprints: check(status) is true when the device is in that
 * state. READY holds when none of the other three does; NOT_BLOCKED reports the lock screen that
 * fingerprints need as not secured.
 */
object FingerprintStatus {

    enum class Status { READY, NOT_SUPPORTED, NO_FINGERPRINTS, NOT_BLOCKED }

    fun check(status: Status, context: Context): Boolean {
        val manager = FingerprintManagerCompat.from(context)
        return when (status) {
            Status.NOT_SUPPORTED -> !manager.isHardwareDetected
            Status.NO_FINGERPRINTS -> !manager.hasEnrolledFingerprints()
            Status.NOT_BLOCKED -> (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?)?.isKeyguardSecure != true
            Status.READY -> listOf(Status.NOT_SUPPORTED, Status.NO_FINGERPRINTS, Status.NOT_BLOCKED).none { check(it, context) }
        }
    }
}

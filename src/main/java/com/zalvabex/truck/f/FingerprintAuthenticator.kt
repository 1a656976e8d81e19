/*
 * Starts a fingerprint scan and reports its outcome to an AuthCallback as FingerprintReturn
 * values. authenticate stores the callback, goes on only when FingerprintStatus.check with READY
 * returns true, gets a CryptoObject from FingerprintKeyManager and hands it to an inner
 * AuthenticationListener. That listener forwards each system callback to the stored callback.
 * cancel has an effect only after authenticate has started a listener.
 */
package com.zalvabex.truck.f

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

class FingerprintAuthenticator {
    
    private var listener: AuthenticationListener? = null
    /**
     * The inner listener reads this field, so a later authenticate call sends the results of an
     * earlier, still running scan to the new callback.
     */
    private var callback: AuthCallback? = null

    companion object {
        fun create() = FingerprintAuthenticator()
    }

    fun cancel() {
        listener?.cancel()
    }
    
    fun authenticate(context: Context, fingerprintCallback: AuthCallback) {
        callback = fingerprintCallback

        if (FingerprintStatus.check(FingerprintStatus.Status.READY, context)) {
            val cryptoObject = FingerprintKeyManager.createCryptoObject()
            when (cryptoObject) {
                null -> {
                    // A first attempt that hit a permanently invalidated key has deleted it, so
                    // this second attempt can generate a new key pair; if it is null again,
                    // authenticate returns without calling the callback.
                    val newCryptoObject = FingerprintKeyManager.createCryptoObject()
                    if (newCryptoObject != null)
                        startListening(context, newCryptoObject)
                }
                else -> { 
                    startListening(context, cryptoObject)
                    fingerprintCallback.onResult(FingerprintReturn(1, "Use fingerprint to confirmation"))
                }
            }
        }
    }

    private fun startListening(context: Context, cryptoObject: FingerprintManagerCompat.CryptoObject) {
        // Each call replaces the previous listener, so cancel reaches only the latest scan's
        // signal.
        listener = AuthenticationListener(context)
        listener!!.authenticate(cryptoObject)
    }
    
    private inner class AuthenticationListener(private val context: Context) : 
            FingerprintManagerCompat.AuthenticationCallback() {

        private var cancellationSignal: CancellationSignal? = null

        override fun onAuthenticationError(errorCode: Int, sequence: CharSequence?) {
            // Errors and help hints share the code -4 and carry the system-supplied text as the
            // message.
            callback!!.onResult(FingerprintReturn(-4, sequence!!.toString()))
        }

        override fun onAuthenticationFailed() {
            callback!!.onResult(FingerprintReturn(-3, "Try again"))
        }

        override fun onAuthenticationHelp(errorCode: Int, sequence: CharSequence?) {
            callback!!.onResult(FingerprintReturn(-4, sequence!!.toString()))
        }

        override fun onAuthenticationSucceeded(authResult: FingerprintManagerCompat.AuthenticationResult?) {
            callback!!.onResult(FingerprintReturn(0, ""))
        }

        fun cancel() {
            cancellationSignal?.cancel()
        }

        @SuppressLint("MissingPermission")
        fun authenticate(cryptoObject: FingerprintManagerCompat.CryptoObject) {
            cancellationSignal = CancellationSignal()
            val manager = FingerprintManagerCompat.from(context)
            manager.authenticate(cryptoObject, 0, cancellationSignal, this, null)
        }
        
    }

    interface AuthCallback {
        fun onResult(result: FingerprintReturn)
    }

}

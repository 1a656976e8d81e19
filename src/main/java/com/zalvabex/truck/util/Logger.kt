/*
 * Wraps android.util.Log with a per-class tag of the form HaulerApp->SimpleClassName and a fixed
 * minimum level, and sends reported exceptions to Sentry.
 */
package com.zalvabex.truck.util

import android.util.Log
import io.sentry.Sentry

/**
 * Adds some constraints and format options to the standard Logger interface.
 */
class Logger (private val aClass: Class<*>) {

    private val tag = "HaulerApp"
    private val logTag = "HaulerApp->${aClass.simpleName}"
    /**
     * Log priorities rise from DEBUG through INFO and WARN to ERROR, so with ERROR as the
     * threshold logDebug, logInfo and logWarning write nothing, and only logError and logException
     * reach logcat.
     */
    private val level = Log.ERROR


    companion object {

        fun forClass(cls: Class<*>): Logger {
            return Logger(cls)
        }
    }

    fun logDebug(msg: String) {
        if (level <= Log.DEBUG) {
            Log.d(logTag, msg)
        }
    }

    fun logInfo(msg: String) {
        if (level <= Log.INFO) {
            Log.i(logTag, msg)
        }
    }

    fun logWarning(msg: String) {
        if (level <= Log.WARN) {
            Log.w(logTag, msg)
        }
    }

    fun logError(msg: String) {
        if (level <= Log.ERROR) {
            Log.e(logTag, msg)
        }
    }

    fun logException(message: String, exception: Throwable) {
        if (level <= Log.ERROR) {
            Log.e(logTag, message, exception)
        }

        // The exception goes to Sentry whatever the level is.
        Sentry.captureException(exception)
    }
}

/*
 * Wraps a nullable lambda as a Runnable; a null lambda does nothing.
 */
package com.zalvabex.truck.ui.base

internal class CallbackRunnable(private val callback: (() -> Unit)?) : Runnable {
    override fun run() {
        callback?.invoke()
    }
}

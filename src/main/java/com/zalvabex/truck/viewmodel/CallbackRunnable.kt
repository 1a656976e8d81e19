/*
 * Adapts an optional Kotlin lambda to Runnable; a null callback makes run do nothing.
 */
package com.zalvabex.truck.viewmodel

internal class CallbackRunnable(private val callback: (() -> Unit)?) : Runnable {

    override fun run() {

        callback?.invoke()
    }
}

/*
 * Declares a single retry hook for callers to implement and invoke.
 */
package com.zalvabex.truck.adapter

interface Callback {

    fun onRetry()
}

/*
 * Declares a retry callback for views that can reload.
 */
package com.zalvabex.truck.ui.base

interface Refreshable {

    fun onRetry()
}

/*
 * Declares a callback invoked when a retry is requested.
 */
package com.zalvabex.truck.ui.base

interface Dismissable{

    fun onRetryRequested()
}

package com.zalvabex.truck.ui.base

/**
 * A screen that hides its progress through its host and can repeat what failed: onRetry asks the
 * host to retry, onRetryRequested is the host asking the screen to reload.
 */
interface RefreshableScreen {

    fun hideProgress()

    fun onRetry()

    fun onRetryRequested()
}

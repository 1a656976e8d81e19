package com.zalvabex.truck.model.temp

/**
 * Bundles optional button label resources, their click actions, an optional icon and a leave-app
 * flag; only the positive action is required.
 */
data class ErrorData(
    val positiveButtonLabelResId: Int?,
    val positiveButtonRunnable: Runnable,
    val negativeButtonLabelResId: Int? = null,
    var negativeButtonRunnable: Runnable? = null,
    var iconResId: Int? = null,
    val shouldLeaveApp: Boolean = false
)

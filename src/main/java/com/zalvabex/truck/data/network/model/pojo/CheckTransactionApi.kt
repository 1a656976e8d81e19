package com.zalvabex.truck.data.network.model.pojo

/**
 * Output of the fill-up check: the quantity still allowed, whether the driver may cancel, and
 * whether the station confirmed the fill-up.
 */
data class CheckTransactionApi(
    val allowedQuantity: Float? = null,
    val allowCancel: Boolean = false,
    val fillupConfirmed: Boolean = false
)

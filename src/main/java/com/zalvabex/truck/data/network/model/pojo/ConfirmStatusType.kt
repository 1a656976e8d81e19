package com.zalvabex.truck.data.network.model.pojo

/**
 * Output of confirm-transaction and of a single transaction look-up: the transaction's current
 * status.
 */
data class ConfirmStatusType(
    val currentStatus: CurrentStatus
)

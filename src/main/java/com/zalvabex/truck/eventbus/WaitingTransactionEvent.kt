/*
 * Event whose type defaults to "waiting-transaction", so default instances compare equal.
 */
package com.zalvabex.truck.eventbus

data class WaitingTransactionEvent(
    val type: String = "waiting-transaction"
)

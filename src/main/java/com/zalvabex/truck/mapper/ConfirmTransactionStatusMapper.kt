/*
 * Reads the current status from a transaction confirmation response and returns it as a Status.
 * When statusTypeApi is null, both name and prettyName are null. Output and currentStatus are read
 * without null checks.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.responce.ConfirmTransactionsResponse
import com.zalvabex.truck.model.Status
import io.reactivex.functions.Function

object ConfirmTransactionStatusMapper : Function<ConfirmTransactionsResponse, Status> {
    override fun apply(confirmTransactionsResponse: ConfirmTransactionsResponse) =
        Status(
            name = confirmTransactionsResponse.output.currentStatus.statusTypeApi?.name,
            prettyName = confirmTransactionsResponse.output.currentStatus.statusTypeApi?.prettyName
        )
}

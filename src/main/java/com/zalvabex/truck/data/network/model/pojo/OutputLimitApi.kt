/*
 * Gson model for an output-limit response that pairs a station and a transaction with limits
 * grouped as a nullable list of lists.
 */
package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.annotations.SerializedName

data class OutputLimitApi(
    @SerializedName("station")
    val station: StationApi,
    @SerializedName("transaction")
    val transaction: TransactionApi,
    @SerializedName("limits")
    val limits: List<List<LimitApi>>?

)

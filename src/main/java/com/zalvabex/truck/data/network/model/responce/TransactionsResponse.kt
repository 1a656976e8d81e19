/*
 * Carries a transactions list as a BaseResponse; each property is mapped to its JSON key by Gson
 * annotations.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ListTransactions
import com.google.gson.annotations.SerializedName

data class TransactionsResponse(
    @SerializedName("status")
    override val status: String,
    @SerializedName("requestId")
    override val requestId: String,
    @SerializedName("output")
    override val output: ListTransactions?
) : BaseResponse

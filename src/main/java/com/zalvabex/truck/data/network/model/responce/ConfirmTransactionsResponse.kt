/*
 * Gson model for a transactions-confirmation reply. SerializedName binds the JSON keys status,
 * requestId and output to the properties BaseResponse overrides.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ConfirmStatusType
import com.google.gson.annotations.SerializedName

data class ConfirmTransactionsResponse(
    @SerializedName("status") override val status: String,
    @SerializedName("requestId") override val requestId: String,
    @SerializedName("output") override val output: ConfirmStatusType,
) : BaseResponse

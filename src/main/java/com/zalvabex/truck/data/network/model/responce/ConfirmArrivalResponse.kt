/*
 * Gson model for an arrival-confirmation reply; it has no requestId and does not implement
 * BaseResponse, unlike its sibling responses.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.OutputConfirmApi
import com.google.gson.annotations.SerializedName

data class ConfirmArrivalResponse(
    @SerializedName("status") val status: String,
    @SerializedName("output") val outputConfirm: OutputConfirmApi?
)

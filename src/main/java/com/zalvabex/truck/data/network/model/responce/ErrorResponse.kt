/*
 * Error reply as a BaseResponse. SerializedName binds the JSON keys status, requestId and output,
 * with the last parsed into ErrorOutput.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ErrorOutput
import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("status") override val status: String,
    @SerializedName("requestId") override val requestId: String,
    @SerializedName("output") override val output: ErrorOutput
) : BaseResponse

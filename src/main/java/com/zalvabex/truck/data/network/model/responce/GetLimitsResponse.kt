/*
 * Limits reply as a BaseResponse. SerializedName binds the JSON keys, and output, parsed into
 * OutputLimitApi, may be null.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.OutputLimitApi
import com.google.gson.annotations.SerializedName

data class GetLimitsResponse(
    @SerializedName("status") override val status: String,
    @SerializedName("requestId") override val requestId: String,
    @SerializedName("output") override val output: OutputLimitApi?
) : BaseResponse

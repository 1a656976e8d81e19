/*
 * Response envelope for the active route; explicit SerializedName keys bind status, requestId and
 * output, and output is a nullable RouteApi.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.RouteApi
import com.google.gson.annotations.SerializedName

data class ActiveRouteResponse(
    @SerializedName("status")
    override val status: String,
    @SerializedName("requestId")
    override val requestId: String,
    @SerializedName("output")
    override val output: RouteApi?
) : BaseResponse

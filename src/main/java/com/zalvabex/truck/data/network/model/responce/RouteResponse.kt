/*
 * Holds the reply for a single route, with a RouteApi object as output.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.RouteApi
import com.google.gson.annotations.SerializedName

/**
 * The output may be null, so callers must check it before use.
 */
data class RouteResponse(
    @SerializedName("status")
    override val status: String,
    @SerializedName("requestId")
    override val requestId: String,
    @SerializedName("output")
    override val output: RouteApi?
) : BaseResponse

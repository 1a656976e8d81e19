/*
 * Holds a route list reply, with a ListRoutes object as output.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ListRoutes
import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from its SerializedName key, and output may be null.
 */
data class RoutesResponse(
    @SerializedName("status")
    override val status: String,
    @SerializedName("requestId")
    override val requestId: String,
    @SerializedName("output")
    override val output: ListRoutes?
) : BaseResponse

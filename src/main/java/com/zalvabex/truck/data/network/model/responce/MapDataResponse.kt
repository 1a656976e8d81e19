/*
 * Holds a map data reply whose output is a ClusterStationListApi, read by Gson from the JSON key
 * named in each SerializedName.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ClusterStationListApi
import com.google.gson.annotations.SerializedName

/**
 * The output may be null, so callers must handle a reply without a station list.
 */
data class MapDataResponse(
    @SerializedName("status")
    override val status: String,
    @SerializedName("requestId")
    override val requestId: String,
    @SerializedName("output")
    override val output: ClusterStationListApi?)
    : BaseResponse

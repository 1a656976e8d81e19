/*
 * Holds the reply for a single station, whose output may be null when no StationApi comes back.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.StationApi

data class StationResponse(
    override val status: String,
    override val requestId: String,
    override val output: StationApi?,
): BaseResponse

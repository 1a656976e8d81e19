/*
 * Holds the reply for a station list, with a non-null ListStations object as output.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ListStations

data class StationsResponse(
    override val status: String,
    override val requestId: String,
    override val output: ListStations,
): BaseResponse

/*
 * Filling-station network list reply as a BaseResponse; its JSON keys match the property names,
 * and output may be null.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ApiListFillingStationNetwork

data class FillingStationNetworkResponse(
    override val status: String,
    override val requestId: String,
    override val output: ApiListFillingStationNetwork?,
) : BaseResponse

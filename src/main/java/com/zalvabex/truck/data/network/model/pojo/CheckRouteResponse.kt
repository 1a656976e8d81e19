package com.zalvabex.truck.data.network.model.pojo

import com.zalvabex.truck.data.network.model.responce.BaseResponse

/**
 * Response of check-route: output tells how many active routes the driver has and the truck.
 */
data class CheckRouteResponse(
    override val status: String,
    override val requestId: String,
    override val output: ActiveRouteApi?
) : BaseResponse

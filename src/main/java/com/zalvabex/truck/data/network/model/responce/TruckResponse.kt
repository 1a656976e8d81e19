/*
 * Carries a single TruckApi as a BaseResponse; output is nullable, so callers must check it.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.TruckApi

data class TruckResponse(
    override val status: String,
    override val requestId: String,
    override val output: TruckApi?
) : BaseResponse

/*
 * Products reply as a BaseResponse. SerializedName binds the JSON keys, and output, parsed into
 * ProductLimitsApi, may be null, so callers must check it.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ProductLimitsApi
import com.google.gson.annotations.SerializedName

data class GetProductsResponse(
    @SerializedName("status") override val status: String,
    @SerializedName("requestId") override val requestId: String,
    @SerializedName("output") override val output: ProductLimitsApi?
) : BaseResponse

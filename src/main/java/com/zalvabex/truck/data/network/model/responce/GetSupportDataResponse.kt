/*
 * Support-data reply as a BaseResponse; its JSON keys match the property names, and output is
 * declared non-null.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ApiSupportData

data class GetSupportDataResponse(
    override val status: String,
    override val requestId: String,
    override val output: ApiSupportData
) : BaseResponse

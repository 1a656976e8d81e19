/*
 * Carries the terms-and-conditions payload as a BaseResponse, with status, request id and a
 * non-null output.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ApiTermsConditions

data class TermsConditionsResponse(
    override val status: String,
    override val requestId: String,
    override val output: ApiTermsConditions
) : BaseResponse

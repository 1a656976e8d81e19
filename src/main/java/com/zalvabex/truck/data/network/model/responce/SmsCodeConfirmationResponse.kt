/*
 * Holds the reply to an SMS code confirmation, with an ApiToken object as its output.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ApiToken

data class SmsCodeConfirmationResponse(
    override val status: String,
    override val requestId: String,
    override val output: ApiToken
): BaseResponse

/*
 * Response envelope whose output is a nullable ApiListAcceptedCard.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ApiListAcceptedCard

data class AcceptedCardsResponse(
    override val status: String,
    override val requestId: String,
    override val output: ApiListAcceptedCard?
) : BaseResponse

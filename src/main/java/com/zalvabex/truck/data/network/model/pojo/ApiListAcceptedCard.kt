package com.zalvabex.truck.data.network.model.pojo

/**
 * Output of the accepted cards list.
 */
data class ApiListAcceptedCard(
    val result: List<AcceptedCardApi>? = null
)

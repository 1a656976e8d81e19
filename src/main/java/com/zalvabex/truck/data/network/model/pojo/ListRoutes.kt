package com.zalvabex.truck.data.network.model.pojo

/**
 * Output of the routes list.
 */
data class ListRoutes(
    val result: List<RouteApi>? = null
)

package com.zalvabex.truck.data.network.model.pojo

/**
 * Output of the filling-station networks list.
 */
data class ApiListFillingStationNetwork(
    val result: List<ApiFillingStationNetwork>? = null
)

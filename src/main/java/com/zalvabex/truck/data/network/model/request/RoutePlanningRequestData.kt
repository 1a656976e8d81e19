/*
 * Pairs a range with an ordered GeoPoint route, sent by Gson under the keys range and route.
 */
package com.zalvabex.truck.data.network.model.request

import com.zalvabex.truck.model.GeoPoint
import com.google.gson.annotations.SerializedName

data class RoutePlanningRequestData(
    @SerializedName("range")
    val range: Int,
    @SerializedName("route")
    val route: List<GeoPoint>
)

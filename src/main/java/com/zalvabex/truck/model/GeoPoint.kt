package com.zalvabex.truck.model

/**
 * One point of a planned route, sent to the server in the route-stations request.
 */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double
)

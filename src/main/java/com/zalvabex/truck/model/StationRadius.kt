package com.zalvabex.truck.model

/**
 * A search radius around the route in kilometres, with its label for the spinner.
 */
data class StationRadius(
    val radius: Int,
    val radiusText: String
)

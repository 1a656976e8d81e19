package com.zalvabex.truck.util

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/***
 * Calculate distance between two points in latitude and longitude taking
 * into account height difference.
 *
 */
object DistanceCalculator {

    /**
     * Haversine ground distance in meters, combined with the elevation difference by Pythagoras.
     * Arguments come as both latitudes, then both longitudes, then both elevations. Elevations are
     * added as-is, so they must be in meters.
     */
    @JvmStatic
    fun distance(lat1: Double, lat2: Double, lng1: Double, lng2: Double, el1: Double, el2: Double): Double {

        val R = 6371 // Radius of the earth
        val latDistance = Math.toRadians(lat2 - lat1)
        val lonDistance = Math.toRadians(lng2 - lng1)
        val a = (sin(latDistance / 2) * sin(latDistance / 2)
                + (cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2))
                * sin(lonDistance / 2) * sin(lonDistance / 2)))
        val c = 2 * atan2(Math.sqrt(a), Math.sqrt(1 - a))
        val distance = R * c * 1000.0 // convert to meters

        val height = el1 - el2

        return Math.sqrt(distance.pow(2.0) + height.pow(2.0))
    }
}

package com.zalvabex.truck.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The map area stations are requested for: two corners and the camera zoom, all null until the
 * map has a camera. BaseMapFragment fills northeast* with the area's maximum latitude and minimum
 * longitude and southwest* with the minimum latitude and maximum longitude, and the API sends them
 * as the top-left and bottom-right corners.
 */
data class MapOptions(
    var northeastLat: Double? = null,
    var northeastLng: Double? = null,
    var southwestLat: Double? = null,
    var southwestLng: Double? = null,
    var zoom: Float? = null
) {
    /**
     * True when both corners and the zoom are set.
     */
    fun isNotEmpty(): Boolean =
        northeastLat != null && northeastLng != null && southwestLat != null &&
                southwestLng != null && zoom != null

    /**
     * The area as bounds, or null while a corner is missing. The corners are ordered here, so the
     * bounds are right whichever corner holds the larger longitude.
     */
    val latLngBounds: LatLngBounds?
        get() {
            val lat1 = northeastLat ?: return null
            val lng1 = northeastLng ?: return null
            val lat2 = southwestLat ?: return null
            val lng2 = southwestLng ?: return null
            return LatLngBounds(
                LatLng(minOf(lat1, lat2), minOf(lng1, lng2)),
                LatLng(maxOf(lat1, lat2), maxOf(lng1, lng2))
            )
        }
}

/*
 * Wraps an ordered list of map coordinates as one value.
 */
package com.zalvabex.truck.model

import com.google.android.gms.maps.model.LatLng

data class DirectionsPointList(val geoPoints: List<LatLng>)

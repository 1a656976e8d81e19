/*
 * Holds a directions query: origin and destination coordinates plus sensor and mode values, for
 * Gson under matching keys. Every field is a non-null String, so numeric coordinates must be
 * converted first.
 */
package com.zalvabex.truck.data.network.model.request

import com.google.gson.annotations.SerializedName

data class DirectionsApiRequest(
    @SerializedName("originLat")
    val originLat: String,
    @SerializedName("originLng")
    val originLng: String,
    @SerializedName("destinationLat")
    val destinationLat: String,
    @SerializedName("destinationLng")
    val destinationLng: String,
    @SerializedName("sensor")
    val sensor: String,
    @SerializedName("mode")
    val mode: String
)

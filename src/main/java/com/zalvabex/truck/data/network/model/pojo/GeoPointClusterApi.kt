package com.zalvabex.truck.data.network.model.pojo

/**
 * A map cluster from the stations grid: its centre and how many stations it stands for.
 */
data class GeoPointClusterApi(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val count: Int? = null
)

package com.zalvabex.truck.data.network.model.pojo

/**
 * Output of the stations grid and of route stations: single stations and clusters of stations.
 */
data class ClusterStationListApi(
    val stations: List<StationApi>? = null,
    val clusters: List<GeoPointClusterApi>? = null
)

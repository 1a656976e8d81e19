package com.zalvabex.truck.model

/**
 * What the map shows for one viewport or route: single stations and clusters of stations. Either
 * list is null when the server sent none.
 */
data class MapData(
    val stations: List<Station>?,
    val clusters: List<ClusterGeoPoint>?
)

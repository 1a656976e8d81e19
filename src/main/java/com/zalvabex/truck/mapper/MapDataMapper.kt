/*
 * Builds map data by running each station through StationMapper and each cluster through
 * ClusterGeoPointMapper. A null list stays null rather than becoming empty.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.ClusterStationListApi
import com.zalvabex.truck.model.MapData
import io.reactivex.functions.Function

object MapDataMapper : Function<ClusterStationListApi, MapData> {
    override fun apply(t: ClusterStationListApi): MapData =
        MapData(
            stations = t.stations?.map { StationMapper.apply(it) },
            clusters = t.clusters?.map { ClusterGeoPointMapper.apply(it) },
        )
}

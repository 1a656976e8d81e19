/*
 * Maps every RouteStationApi in the list to a RouteStation through RouteStationMapper, keeping the
 * order. An empty input yields an empty list.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.RouteStationApi
import com.zalvabex.truck.model.RouteStation
import io.reactivex.functions.Function

object RouteStationListMapper : Function<List<RouteStationApi>, List<RouteStation>> {
    override fun apply(t: List<RouteStationApi>): List<RouteStation> {
        return t.map {
            RouteStationMapper.apply(it)
        }
    }
}

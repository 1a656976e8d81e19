/*
 * Converts a RoutelessStationApi into a RoutelessStation, passing its nested station, truck and
 * driver through StationMapper, TruckMapper and DriverMapper.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.RoutelessStationApi
import com.zalvabex.truck.model.RoutelessStation
import com.zalvabex.truck.repository.mapper.DriverMapper
import com.zalvabex.truck.repository.mapper.TruckMapper
import io.reactivex.functions.Function

object RoutelessStationMapper : Function<RoutelessStationApi, RoutelessStation> {

    /**
     * Unlike RouteStationMapper, truck and driver are read from this record itself rather than
     * from a parent route. Each nested value is mapped only when it is non-null.
     */
    override fun apply(t: RoutelessStationApi) = RoutelessStation(
        id = t.id,
        station = t.station?.let { StationMapper.apply(it) },
        selectedPump = t.selectedPump,
        routelessStationId = t.routelessStationId,
        truck = t.truck?.let { TruckMapper.apply(it) },
        driver = t.driver?.let { DriverMapper.apply(it) },
        inService = t.inService,
    )

}

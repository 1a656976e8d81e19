/*
 * Converts a RouteStationApi into a RouteStation. Its station goes through StationMapper, and the
 * truck and driver of the parent route go through TruckMapper and DriverMapper. RefuelDataMapper
 * takes station and truck from this result.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.RouteStationApi
import com.zalvabex.truck.model.RouteStation
import com.zalvabex.truck.repository.mapper.DriverMapper
import com.zalvabex.truck.repository.mapper.TruckMapper
import io.reactivex.functions.Function

object RouteStationMapper : Function<RouteStationApi, RouteStation> {
    /**
     * Truck and driver come from the parent route, so
     * both are null when route is absent.
     */
    override fun apply(t: RouteStationApi): RouteStation = RouteStation(
        id = t.id,
        allowedLess = t.allowedLess,
        station = t.station?.let { StationMapper.apply(it) },
        locked = t.locked,
        selectedPump = t.selectedPump,
        automaticDeparture = t.automaticDeparture,
        inService = t.inService,
        truck = t.route?.truck?.let { TruckMapper.apply(it) },
        driver = t.route?.driver?.let { DriverMapper.apply(it) }
    )
}

/*
 * Converts a RouteApi into a domain Route. Ids, names, totals and dates are copied unchanged.
 * Nested stations, status and truck are converted by RouteStationListMapper, StatusMapper and
 * TruckMapper.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.RouteApi
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.repository.mapper.TruckMapper
import io.reactivex.functions.Function

/**
 * The object holds no state, so RouteListMapper and any other caller can share this single
 * instance.
 */
object RouteMapper : Function<RouteApi, Route> {
    /**
     * Nested objects are mapped only when present; a null nested value stays null.
     */
    override fun apply(t: RouteApi): Route = Route(
        id = t.id,
        name = t.name,
        sum = t.sum,
        distance = t.distance,
        liters = t.liters,
        averagePrice = t.averagePrice,
        creationDate = t.creationDate,
        startDate = t.startDate,
        actualStartDate = t.actualStartDate,
        assignedDate = t.assignedDate,
        routeStations = t.routeStations?.let { RouteStationListMapper.apply(it) },
        status = t.statusApi?.let { StatusMapper.apply(it) },
        availableStatuses = t.availableStatuses,
        author = t.author,
        truck = t.truck?.let { TruckMapper.apply(it) },
    )
}

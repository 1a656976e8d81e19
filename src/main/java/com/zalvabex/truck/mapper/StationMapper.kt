/*
 * Converts a StationApi into a domain Station. The coordinate text is parsed into latitude and
 * longitude, and brand, logo, country and accepted card fields are flattened from nested objects.
 * RouteStationMapper, RoutelessStationMapper and MapDataMapper all build their stations through
 * it.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.StationApi
import com.zalvabex.truck.model.Station
import io.reactivex.functions.Function

object StationMapper : Function<StationApi, Station> {
    override fun apply(apiStation: StationApi): Station {
        // coordinates arrive as two space-separated numbers
        val coordinates = apiStation.coordinates?.split(" ")
        // A coordinate pair is used only when the split gives exactly two parts. "52.1 21.0" gives
        // 52.1 and 21.0. "52.1,21.0" gives one part, and a double space gives three, so both
        // values become null. A null coordinates string also fails the size check.
        val latitude = if (coordinates?.size == 2)
            // Each part is parsed on its own, so "abc 21.0" yields a null latitude but still a
            // longitude of 21.0.
            coordinates[0].toDoubleOrNull()
        else null
        val longitude = if (coordinates?.size == 2)
            coordinates[1].toDoubleOrNull()
        else null

        // favourite is always false here. Country, brand and card fields come from nested objects
        // and are null when those objects are missing.
        return Station(
            null,
            id = apiStation.id,
            name = apiStation.name,
            address = apiStation.address,
            city = apiStation.city,
            country = apiStation.country?.name,
            email = apiStation.email,
            phone = apiStation.phone,
            pumpCount = apiStation.pumpCount,
            automatic = apiStation.automatic,
            outOfService = apiStation.outOfService,
            latitude = latitude,
            longitude = longitude,
            photo = apiStation.photo,
            logo = apiStation.fillingStationNetwork?.photo,
            favourite = false,
            groupId = apiStation.fillingStationNetwork?.id,
            groupName = apiStation.fillingStationNetwork?.name,
            crtPartner = apiStation.crtPartner,
            crtMap = apiStation.crtMap,
            acceptedCards = apiStation.acceptedCards?.name,
            useInGo = apiStation.useInGo,
            countryId = apiStation.country?.id,
            distance = apiStation.distance,
            isMobilePaymentsAvailable = apiStation.isMobilePaymentsAvailable,
        )
    }
}

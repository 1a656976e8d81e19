/*
 * Converts a domain Station into the DbStation Room entity by copying each property by name, with
 * the model's longitude stored in the entity's longtitude field. As an RxJava Function object it
 * can be passed straight to map, as the repository does before inserting or deleting favourites.
 */
package com.zalvabex.truck.station.mapping

import com.zalvabex.truck.data.room.entity.DbStation
import com.zalvabex.truck.model.Station

import io.reactivex.functions.Function

object DbStationFromStationMapper : Function<Station, DbStation> {
    override fun apply(station: Station) = DbStation(
        uid = station.uid,
        id = station.id,
        name = station.name,
        address = station.address,
        city = station.city,
        country = station.country,
        email = station.email,
        photo = station.photo,
        pumpCount = station.pumpCount,
        phone = station.phone,
        automatic = station.automatic,
        outOfService = station.outOfService,
        latitude = station.latitude,
        longtitude = station.longitude,
        logo = station.logo,
        favourite = station.favourite,
        groupName = station.groupName,
        groupId = station.groupId,
        crtPartner = station.crtPartner,
        crtMap = station.crtMap,
        acceptedCards = station.acceptedCards,
        countryId = station.countryId,
    )
}

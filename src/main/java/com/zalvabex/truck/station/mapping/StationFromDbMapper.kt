/*
 * Builds a domain Station from a DbStation Room entity, the reverse of DbStationFromStationMapper,
 * copying each field and reading the entity's longtitude field into longitude. Being a stateless
 * RxJava Function singleton, it is shared by the repository's read paths, which either pass it to
 * map directly or call its apply.
 */
package com.zalvabex.truck.station.mapping

import com.zalvabex.truck.data.room.entity.DbStation
import com.zalvabex.truck.model.Station

import io.reactivex.functions.Function

object StationFromDbMapper : Function<DbStation, Station> {
    override fun apply(dbStation: DbStation) = Station(
        uid = dbStation.uid,
        id = dbStation.id,
        name = dbStation.name,
        email = dbStation.email,
        phone = dbStation.phone,
        pumpCount = dbStation.pumpCount,
        automatic = dbStation.automatic,
        outOfService = dbStation.outOfService,
        address = dbStation.address,
        city = dbStation.city,
        country = dbStation.country,
        latitude = dbStation.latitude,
        longitude = dbStation.longtitude,
        logo = dbStation.logo,
        photo = dbStation.photo,
        favourite = dbStation.favourite,
        groupId = dbStation.groupId,
        groupName = dbStation.groupName,
        crtPartner = dbStation.crtPartner,
        crtMap = dbStation.crtMap,
        acceptedCards = dbStation.acceptedCards,
        countryId = dbStation.countryId,
    )
}

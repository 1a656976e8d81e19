/*
 * Fetches countries matching a station filter from the remote API, maps each entry with
 * CountryMapper and emits them as one list sorted by name. The filter's networks, addresses and
 * accepted card become ID lists, and nightDriving decides which request flag is set.
 */
package com.zalvabex.truck.data.remote

import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.mapper.CountryMapper
import com.zalvabex.truck.model.filter.Country
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.util.Logger
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable

class CountryRepository(private val apiServices: DriverApi2) : com.zalvabex.truck.repository.api.CountryRepository {

    override fun getCountries(stationFilter: StationFilter, nightDriving: Boolean): Single<List<Country>> {
        val networkIDs = stationFilter.networks.map { it.id }
        val addressIDs = stationFilter.addresses.map { it.id }
        // With no accepted card this is null, not an empty list.
        val cardIDs = stationFilter.acceptedCard?.let { listOf(it.id) }
        // Exactly one flag is true and the other is null: nightDriving false sends crtMap = true
        // and crtPartner = null, while true sends the reverse.
        val cityOpenInSpring = true.takeIf { !nightDriving }
        val cityOpenInSummer = true.takeIf { nightDriving }

        // A null result list or a null country name makes the Single fail with
        // NullPointerException.
        return apiServices.getCountries(
            crtMap = cityOpenInSpring,
            crtPartner = cityOpenInSummer,
            networks = networkIDs,
            addresses = addressIDs,
            cards = cardIDs
        )
            .map { it.output?.result }
            .flatMapObservable { it!!.toObservable() }
            .map(CountryMapper)
            .toSortedList { country, otherCountry -> country.name!!.compareTo(otherCountry.name!!) }
            .map {
                logger.logWarning("getCountries: from remote: getting countries size - ${it.size}")
                it
            }
    }

    companion object {
        val logger = Logger.forClass(CountryRepository::class.java)
    }

}

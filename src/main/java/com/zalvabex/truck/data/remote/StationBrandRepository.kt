/*
 * Fetches filling-station brands matching a station filter from the remote API, maps each entry
 * with BrandMapper and emits one list sorted by name. The filter's countries, addresses and
 * accepted card become ID lists, and with no accepted card the card list is null, not empty.
 */
package com.zalvabex.truck.data.remote

import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.mapper.BrandMapper
import com.zalvabex.truck.repository.api.BrandRepository
import com.zalvabex.truck.model.filter.Brand
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.util.Logger
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable

class StationBrandRepository(private val apiServices: DriverApi2) : BrandRepository {

    override fun getBrands(stationFilter: StationFilter, nightDriving: Boolean): Single<List<Brand>> {
        val cardIDs = stationFilter.acceptedCard?.let { listOf(it.id) }
        val countryIDs = stationFilter.countries.map { it.id }
        val addressIDs = stationFilter.addresses.map { it.id }
        // nightDriving false sends crtMap = true and crtPartner = null, while true sends crtMap =
        // null and crtPartner = true.
        val cityOpenInSpring = true.takeIf { !nightDriving }
        val cityOpenInSummer = true.takeIf { nightDriving }

        return apiServices.getFillingStationNetworks(
            crtMap = cityOpenInSpring,
            crtPartner = cityOpenInSummer,
            countries = countryIDs,
            addresses = addressIDs,
            cards = cardIDs
        )
            .map { it.output?.result }
            .flatMapObservable { it!!.toObservable() }
            .map(BrandMapper)
            .toSortedList { brand, otherBrand -> brand.name!!.compareTo(otherBrand.name!!) }
            .map {
                logger.logWarning("getStationBrands: from remote: getting brands size - ${it.size}")
                it
            }
    }

    companion object {
        val logger = Logger.forClass(StationBrandRepository::class.java)
    }

}

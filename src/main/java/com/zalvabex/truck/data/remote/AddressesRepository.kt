/*
 * Loads one page of addresses from the remote API, limited by the station filter, an optional text
 * query and lists of ids to include or exclude. The reply's result list is unwrapped, logged with
 * the offset, emitted item by item and mapped to domain addresses. The mapped addresses are then
 * gathered back into a list, which the returned Observable emits.
 */
package com.zalvabex.truck.data.remote

import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.data.network.model.pojo.AddressApi
import com.zalvabex.truck.data.network.model.responce.AddressesResponse
import com.zalvabex.truck.mapper.AddressMapper
import com.zalvabex.truck.model.filter.Address
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.repository.api.AddressRepository
import com.zalvabex.truck.util.Logger
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AddressesRepository(private val apiServices: DriverApi2) : AddressRepository {

    companion object {

        private val logger: Logger = Logger.forClass(AddressesRepository::class.java)

    }

    override fun getAddresses(offset: Int, limit: Int, query: String?, stationFilter: StationFilter, ids: List<Int>?,
                              excludeIds: List<Int>?, isOwn: Boolean): Observable<List<Address>> {
        // A selected accepted card becomes a one-element id list. With no card, null is sent.
        val acceptedCards: List<Int>? = stationFilter.acceptedCard?.let { card -> listOf(card.id) }
        val countryIds: List<Int> = stationFilter.countries.map { e -> e.id }
        val networkIds: List<Int> = stationFilter.networks.map { e -> e.id }

        // A null query becomes an empty fullAddress. excludeIds is sent as selected. toList waits
        // for the source to complete, and toObservable then emits the whole page as a single list.
        return apiServices.getAddresses(
            offset,
            limit,
            crtMap = if (!isOwn) true else null,
            crtPartner = if (isOwn) true else null,
            networks = networkIds,
            countries = countryIds,
            ids = ids,
            selected = excludeIds,
            fullAddress = query ?: "",
            cards = acceptedCards
        )
            .map(AddressesExtractor)
            .flatMap(AddressesFlattener(offset))
            .map(AddressMapper)
            .toList()
            .toObservable()
    }

    private object AddressesExtractor : Function<AddressesResponse, List<AddressApi>?> {

        override fun apply(response: AddressesResponse): List<AddressApi>? {
            return response.output?.result
        }

    }

    /**
     * A class rather than an object, so each call keeps its own offset for the log line.
     */
    private class AddressesFlattener(private val offset: Int) :
        Function<List<AddressApi>?, Observable<AddressApi>> {

        override fun apply(addressApis: List<AddressApi>?): Observable<AddressApi> {
            // Requires a non-null list; the !! throws before anything is logged.
            logger.logInfo("getAddresses: size - ${addressApis!!.size}; offset - $offset")
            return Observable.fromIterable(addressApis)
        }

    }

}

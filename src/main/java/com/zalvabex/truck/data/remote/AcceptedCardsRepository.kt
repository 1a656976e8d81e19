/*
 * Fetches the cards accepted at stations that match a filter from the remote API and returns them
 * as one list sorted by name. The ids sent with the request come from the filter. The reply is
 * unwrapped, split into single items, mapped to domain cards, sorted and collected, and its size
 * is logged before the Single emits.
 */
package com.zalvabex.truck.data.remote

import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.data.network.model.pojo.AcceptedCardApi
import com.zalvabex.truck.data.network.model.responce.AcceptedCardsResponse
import com.zalvabex.truck.mapper.AcceptedCardMapper
import com.zalvabex.truck.model.filter.AcceptedCard
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.repository.api.AcceptedCardRepository
import com.zalvabex.truck.util.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Comparator

internal class AcceptedCardsRepository(private val apiServices: DriverApi2) :
    AcceptedCardRepository {

    companion object {
        private val logger: Logger = Logger.forClass(AcceptedCardsRepository::class.java)
    }

    override fun getAcceptedCards(stationFilter: StationFilter, isOwn: Boolean): Single<List<AcceptedCard>> {
        val countryIds: List<Int> = stationFilter.countries.map { e -> e.id }
        val networkIds: List<Int> = stationFilter.networks.map { e -> e.id }
        val addressIds: List<Int> = stationFilter.addresses.map { e -> e.id }

        // isOwn sets exactly one of the two flags. When true, crtPartner is true and crtMap is
        // null; when false, crtMap is true and crtPartner is null. Every id in the filter's
        // countries, addresses and networks is sent as given.
        return apiServices.getAcceptedCards(
            crtMap = if (!isOwn) true else null,
            crtPartner = if (isOwn) true else null,
            countries = countryIds,
            addresses = addressIds,
            networks = networkIds
        )
            .map(AcceptedCardsExtractor)
            .flatMapObservable(AcceptedCardsToObservable)
            .map(AcceptedCardMapper)
            .toSortedList(AcceptedCardNameComparator)
            .map(AcceptedCardsLogger)

    }

    /**
     * Returns null when the response has no output or the output has no result.
     */
    private object AcceptedCardsExtractor : Function<AcceptedCardsResponse, List<AcceptedCardApi>?> {

        override fun apply(it: AcceptedCardsResponse): List<AcceptedCardApi>? {
            return it.output?.result
        }

    }

    /**
     * Expects a non-null list; the !! throws when it is null.
     */
    private object AcceptedCardsToObservable : Function<List<AcceptedCardApi>?, Observable<AcceptedCardApi>> {

        override fun apply(it: List<AcceptedCardApi>?): Observable<AcceptedCardApi> {
            return Observable.fromIterable(it!!)
        }

    }

    /**
     * Sorts names in natural String order, which is case-sensitive, so "Visa" comes before
     * "diesel". Both names must be non-null.
     */
    private object AcceptedCardNameComparator : Comparator<AcceptedCard> {

        override fun compare(o1: AcceptedCard, o2: AcceptedCard): Int {
            return o1.name!!.compareTo(o2.name!!)
        }

    }

    /**
     * Passes the list through unchanged; it only logs the count at warning level.
     */
    private object AcceptedCardsLogger : Function<List<AcceptedCard>, List<AcceptedCard>> {

        override fun apply(it: List<AcceptedCard>): List<AcceptedCard> {
            logger.logWarning("getAcceptedCards: from remote: getting cards size - ${it.size}")
            return it
        }

    }

}

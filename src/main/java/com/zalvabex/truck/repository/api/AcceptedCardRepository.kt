/*
 * Loads, as a Single, the cards accepted under a station filter, with a refresh flag.
 */
package com.zalvabex.truck.repository.api

import com.zalvabex.truck.model.filter.AcceptedCard
import com.zalvabex.truck.model.filter.StationFilter
import io.reactivex.Single

interface AcceptedCardRepository {
    fun getAcceptedCards(filter: StationFilter, refresh: Boolean): Single<List<AcceptedCard>>
}

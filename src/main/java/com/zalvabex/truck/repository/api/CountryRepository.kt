/*
 * Loads, as a Single, the countries available under a station filter, with a refresh flag.
 */
package com.zalvabex.truck.repository.api

import com.zalvabex.truck.model.filter.Country
import com.zalvabex.truck.model.filter.StationFilter
import io.reactivex.Single

interface CountryRepository {
    fun getCountries(filter: StationFilter, refresh: Boolean): Single<List<Country>>
}

/*
 * Maps a CountryApi to a Country, keeping the id and turning a null name or ISO code into an empty
 * string.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.CountryApi
import com.zalvabex.truck.model.filter.Country
import io.reactivex.functions.Function

object CountryMapper : Function<CountryApi, Country> {
    override fun apply(countryApi: CountryApi): Country {
        return Country(
                countryApi.id,
                countryApi.name.orEmpty(),
                countryApi.iso.orEmpty())
    }
}

/*
 * Pages addresses as an Observable list, narrowed by a text filter, a station filter and optional
 * country and brand id lists.
 */
package com.zalvabex.truck.repository.api

import com.zalvabex.truck.model.filter.Address
import com.zalvabex.truck.model.filter.StationFilter
import io.reactivex.Observable

interface AddressRepository {
    fun getAddresses(
        page: Int, pageSize: Int, filter: String?, stationFilter: StationFilter,
        countryIds: List<Int>?, brandIds: List<Int>?,
        refresh: Boolean
    ): Observable<List<Address>>
}

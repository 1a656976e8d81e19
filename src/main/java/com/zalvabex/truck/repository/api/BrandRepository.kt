/*
 * Loads, as a Single, the brands available under a station filter, with a refresh flag.
 */
package com.zalvabex.truck.repository.api

import com.zalvabex.truck.model.filter.Brand
import com.zalvabex.truck.model.filter.StationFilter
import io.reactivex.Single

interface BrandRepository {
    fun getBrands(filter: StationFilter, refresh: Boolean): Single<List<Brand>>
}

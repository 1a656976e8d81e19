/*
 * Converts a filling station network record from the API into a filter Brand, copying only its id
 * and name.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.ApiFillingStationNetwork
import com.zalvabex.truck.model.filter.Brand
import io.reactivex.functions.Function

object BrandMapper : Function<ApiFillingStationNetwork, Brand> {
    override fun apply(fillingStationNetworkApi: ApiFillingStationNetwork): Brand =
        Brand(
            id = fillingStationNetworkApi.id,
            name = fillingStationNetworkApi.name
        )
}

/*
 * Turns an ActiveRouteApi into ActiveRouteData, copying the count and converting the optional
 * truck through TruckMapper; a missing truck stays null rather than failing.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.ActiveRouteApi
import com.zalvabex.truck.model.ActiveRouteData
import com.zalvabex.truck.repository.mapper.TruckMapper
import io.reactivex.functions.Function

object ActiveRouteMapper : Function<ActiveRouteApi, ActiveRouteData> {
    override fun apply(t: ActiveRouteApi): ActiveRouteData {
        return ActiveRouteData(
                t.count,
                t.truck?.let { TruckMapper.apply(it) })
    }
}

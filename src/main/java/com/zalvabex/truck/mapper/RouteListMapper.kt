/*
 * Maps every RouteApi in the list to a Route through RouteMapper, in the same order. An empty
 * input gives an empty list.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.RouteApi
import com.zalvabex.truck.model.Route
import io.reactivex.functions.Function

object RouteListMapper : Function<List<RouteApi>, List<Route>> {
    override fun apply(t: List<RouteApi>): List<Route> {
        return t.map {
            RouteMapper.apply(it)
        }
    }
}

/*
 * Copies the name and prettyName of an API status type into a domain Status. RouteMapper uses it
 * for the route status.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.StatusTypeApi
import com.zalvabex.truck.model.Status
import io.reactivex.functions.Function

object StatusMapper: Function<StatusTypeApi, Status> {

    override fun apply(t: StatusTypeApi) = Status(
        name = t.name,
        prettyName = t.prettyName
    )

}

package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.v.c_2

/**
 * Defaults: count is 0, the other fields null; code and message fulfil BaseErrorOutput.
 */
data class ActiveRouteApi(
    @c_2("count") var count: Int = 0
    , @c_2("truck") var truck: TruckApi? = null
    , @c_2("code") override val code: Int? = null
    , @c_2("message") override val message: String? = null
) : BaseErrorOutput

/*
 * Gson model for an active route response: a count and truck, plus the code and message required
 * by BaseErrorOutput.
 */
package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.annotations.SerializedName

data class ActiveRouteApi(
    @SerializedName("count") var count: Int = 0
    , @SerializedName("truck") var truck: TruckApi? = null
    , @SerializedName("code") override val code: Int? = null
    , @SerializedName("message") override val message: String? = null
) : BaseErrorOutput

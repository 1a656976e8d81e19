/*
 * Gson model pairing a limit type string with nullable nested lists of ProductLimitApi entries.
 */
package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.annotations.SerializedName

data class ProductLimitsApi(
    @SerializedName("type")
    val type: String,
    @SerializedName("limits")
    val listLimit: List<List<ProductLimitApi>>?
)

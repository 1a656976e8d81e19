/*
 * Holds one pricing group as Gson reads it from JSON; the "photo" key fills logo, and every field
 * except id can stay null.
 */
package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.annotations.SerializedName

data class ApiPricingGroup(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("photo")
    var logo: String? = null,
    @SerializedName("partnerId")
    var partnerId: Int? = null,
    @SerializedName("showInFilter")
    var showInFilter: Boolean? = null
)

package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.v.c_2

/**
 * Every field has a default, so ApiPricingGroup() builds with id 0 and all others null.
 */
data class ApiPricingGroup(
    @c_2("id")
    var id: Int = 0,
    @c_2("name")
    var name: String? = null,
    @c_2("currency")
    var currency: String? = null,
    @c_2("photo")
    var logo: String? = null,
    @c_2("partnerId")
    var partnerId: Int? = null,
    @c_2("showInFilter")
    var showInFilter: Boolean? = null
)

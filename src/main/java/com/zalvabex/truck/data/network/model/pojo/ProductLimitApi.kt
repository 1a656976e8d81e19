/*
 * Gson model for one product limit. The JSON key "colour" maps to colors, and allowedQuantity
 * defaults to null when the class is built without it.
 */
package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.annotations.SerializedName

class ProductLimitApi(
    @SerializedName("tag")
    val tag: TagApi,
    @SerializedName("colour")
    val colors: ApiColors?,
    @SerializedName("limited")
    val limited: Boolean,
    @SerializedName("measurementUnit")
    val measurementUnit: String,
    @SerializedName("allowedQuantity")
    val allowedQuantity: Float? = null
)

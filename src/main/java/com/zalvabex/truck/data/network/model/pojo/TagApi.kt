/*
 * Holds one tag as Gson reads it from JSON: fuel and AdBlue flags, a name and an optional product.
 */
package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.annotations.SerializedName

data class TagApi(
    @SerializedName(value = "isFuel")
    val isFuel: Boolean,
    @SerializedName(value = "isAdblue")
    val isAdblue: Boolean,
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "product")
    val productApi: ProductApi?
)

package com.zalvabex.truck.data.network.model.pojo

/**
 * Output of the addresses list.
 */
data class ApiListAddresses(
    val result: List<AddressApi>? = null
)

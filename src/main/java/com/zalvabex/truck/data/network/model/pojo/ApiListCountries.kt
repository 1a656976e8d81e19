package com.zalvabex.truck.data.network.model.pojo

/**
 * Output of the countries list.
 */
data class ApiListCountries(
    val result: List<CountryApi>? = null
)

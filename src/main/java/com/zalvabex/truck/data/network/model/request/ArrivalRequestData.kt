/*
 * Mutable bundle of arrival details where every field is optional and defaults to null, so callers
 * can start empty and set only what applies.
 */
package com.zalvabex.truck.data.network.model.request

data class ArrivalRequestData(
    var stationId: Int? = null,
    var routeStationId: Int? = null,
    var selectedPump: Int? = null,
    var licensePlate: String? = null,
    var routelessStationId: Int? = null,
    var transactionId: Int? = null,
    var products: List<ProductForPurchase>? = null,
    var automaticDeparture: Boolean? = null,
    var productIds: List<Int>? = null,
)

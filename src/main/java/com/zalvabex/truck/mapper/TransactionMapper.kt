/*
 * Converts a network transaction into the app's Transaction model. Products, route station and
 * routeless station are mapped by their own mappers. Fuel and AdBlue names come from the first
 * product flagged as each. Driver and truck fields are filled from whichever station has them,
 * falling back to empty strings. The status date is kept as received and also parsed into
 * statusTimestamp.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.TransactionApi
import com.zalvabex.truck.model.Card
import com.zalvabex.truck.model.Product
import com.zalvabex.truck.model.RouteStation
import com.zalvabex.truck.model.RoutelessStation
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.util.DateFormatter
import io.reactivex.functions.Function

/**
 * Maps [TransactionApi] to [Transaction]
 */
object TransactionMapper : Function<TransactionApi, Transaction> {

    /** This object, for callers that reach the mapper as a singleton instance. */
    val instance get() = this

    override fun apply(transactionApi: TransactionApi): Transaction {
        val currentStatus = transactionApi.currentStatus
        val products: List<Product>? =
            currentStatus?.products?.map { productApi -> ProductMapper.apply(productApi) }
        // If several products are flagged as fuel, only the first one's name is used; with none,
        // the name is null.
        val fuelName: String? = products?.find { it.isFuel }?.name
        val adblueName: String? = products?.find { it.isAdblue }?.name
        val routeStation: RouteStation? = transactionApi.routeStation?.let {
            RouteStationMapper.apply(it)
        }
        val routelessStation: RoutelessStation? = transactionApi.routelessStation?.let {
            RoutelessStationMapper.apply(it)
        }
        val card = transactionApi.card?.cardNumber?.let { Card(it) }

        // Driver and truck data come from the routeless station first, then from the route station
        val driver: String = routelessStation?.driver?.firstName ?: routeStation?.driver?.firstName.orEmpty()

        // The fallback works per field. If the routeless station has a driver whose lastName is
        // null, the route station's lastName is used. orEmpty applies only to the route-station
        // side, so the result is never null.
        val driverLastName: String = routelessStation?.driver?.lastName ?: routeStation?.driver?.lastName.orEmpty()

        val truck: String = routelessStation?.truck?.licensePlate?:routeStation?.truck?.licensePlate.orEmpty()

        // fuelQty finds the index of the first fuel product in the mapped list and reads quantity
        // from the raw list at that index, so the two lists must keep the same order. When no
        // product is fuel, indexOfFirst gives -1, getOrNull(-1) gives null, and fuelQty is null. A
        // missing showExtended becomes false.
        return Transaction(
            id = transactionApi.id,
            fuelQty = products?.indexOfFirst { it.isFuel }?.let { currentStatus?.products?.getOrNull(it) }?.quantity,
            fuelName = fuelName,
            adblueQty = transactionApi.adblueQty,
            adblueName = adblueName,
            transactionState = currentStatus?.statusTypeApi?.name,
            statusInLocale = transactionApi.currentStatusTitle,
            products = products,
            date = currentStatus?.date,
            statusTimestamp = DateFormatter.parseTimestamp(currentStatus?.date),
            card = card,
            routelessStation = routelessStation,
            routeStation = routeStation,
            selectedPump = transactionApi.selectedPump,
            driverFirstName = driver,
            driverLastName = driverLastName,
            truckLicensePlate = truck,
            showExtended = transactionApi.showExtended?:false
        )
    }
}

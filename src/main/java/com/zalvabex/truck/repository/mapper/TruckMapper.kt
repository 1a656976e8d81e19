/*
 * Maps a TruckApi to a Truck, copying id, plate, brand, model and claim flag, and always wrapping
 * the card number in a Card, built with a null number when the card is missing.
 */
package com.zalvabex.truck.repository.mapper

import com.zalvabex.truck.data.network.model.pojo.TruckApi
import com.zalvabex.truck.model.Card
import com.zalvabex.truck.model.Truck
import io.reactivex.functions.Function

object TruckMapper : Function<TruckApi, Truck> {

    override fun apply(truckApi: TruckApi): Truck {
        return Truck(
                truckApi.id,
                truckApi.licensePlate,
                truckApi.brand,
                truckApi.model,
                Card(truckApi.card?.cardNumber),
                truckApi.claimAllowed
        )
    }

}

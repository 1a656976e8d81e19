/*
 * Converts a DriverApi to a Driver by copying id, names, nickname and phone, and taking only the
 * company name, which is null when no company is given.
 */
package com.zalvabex.truck.repository.mapper

import com.zalvabex.truck.data.network.model.pojo.DriverApi
import com.zalvabex.truck.model.Driver
import io.reactivex.functions.Function

object DriverMapper : Function<DriverApi, Driver> {

    override fun apply(driverApi: DriverApi): Driver {
        return Driver(
                driverApi.id,
                driverApi.firstName,
                driverApi.lastName,
                driverApi.nickname,
                driverApi.phone,
                driverApi.company?.name
        )
    }
}

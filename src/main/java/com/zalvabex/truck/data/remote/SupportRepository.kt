/*
 * Serves app data from the remote API through AppDataMapper, while the launch flag and token
 * saving are not handled here.
 */
package com.zalvabex.truck.data.remote

import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.mapper.AppDataMapper
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.model.AppData
import io.reactivex.Completable
import io.reactivex.Single

class SupportRepository(private val apiServices: DriverApi2): AppDataRepository {

    override fun getAppData(): Single<AppData> =
        apiServices.getAppData()
            .map { AppDataMapper.apply(it.output) }

    /**
     * Like saveFcmToken, this throws as soon as it is called, before any Single exists, so no
     * error reaches a subscriber.
     */
    override fun isFirstLaunch(): Single<Boolean> {
        throw UnsupportedOperationException()
    }

    override fun saveFcmToken(phoneNumber: String): Completable =
        throw UnsupportedOperationException()

    override fun getFcmToken(): Single<String> =
        apiServices.getAppData()
            .map { response -> response.output.supportPhone }


}

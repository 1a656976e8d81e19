package com.zalvabex.truck.repository.api

import com.zalvabex.truck.model.AppData
import io.reactivex.Completable
import io.reactivex.Single

interface AppDataRepository {

    /**
     * Reads emit one value or an error; saveFcmToken only signals completion.
     */
    fun isFirstLaunch(): Single<Boolean>

    fun getAppData(): Single<AppData>

    fun getFcmToken(): Single<String>

    fun saveFcmToken(value: String) : Completable

    /**
     * The name the callers use for isFirstLaunch, which reports whether the device can place
     * phone calls to the support number.
     */
    fun hasSupportPhoneFeature(): Single<Boolean> = isFirstLaunch()

}

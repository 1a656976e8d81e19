/*
 * Answers app-level queries from SettingsStore and the Android PackageManager. The token methods
 * store and read the settings entry named supportPhone, deferred until subscription, and
 * isFirstLaunch reports whether the device has the telephony feature.
 */
package com.zalvabex.truck.repository

import android.content.pm.PackageManager
import com.zalvabex.truck.model.AppData
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.settings.SettingsStore
import io.reactivex.Completable
import io.reactivex.Single

internal class SupportRepositoryImpl(private val preferences: SettingsStore,
                                     private val packageManager: PackageManager) : AppDataRepository {

    override fun getAppData(): Single<AppData> {
        throw UnsupportedOperationException()
    }

    override fun saveFcmToken(phoneNumber: String): Completable {
        return Completable.fromCallable { preferences.supportPhone = phoneNumber }
    }

    override fun getFcmToken(): Single<String> {
        return Single.fromCallable { preferences.supportPhone }
    }

    override fun isFirstLaunch(): Single<Boolean> {
        // Single.just evaluates hasSystemFeature when this method is called, not on subscribe.
        return Single.just(packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
    }
}

/*
 * Looks up the app version by app id and platform, either as an Observable stream or as a one-shot
 * Single.
 */
package com.zalvabex.truck.repository.api

import com.zalvabex.truck.model.AppVersion
import io.reactivex.Observable
import io.reactivex.Single

interface AppVersionRepository {

    fun getAppVersionObservable(appId: String, platform: String): Observable<AppVersion>

    fun getAppVersion(appId: String, platform: String): Single<AppVersion>
}

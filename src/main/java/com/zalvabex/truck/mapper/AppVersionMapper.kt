/*
 * Copies the app and version fields of an AppVersionApi straight into an AppVersion, with no
 * checks or defaults.
 */
package com.zalvabex.truck.mapper

import com.zalvabex.truck.data.network.model.pojo.AppVersionApi
import com.zalvabex.truck.model.AppVersion
import io.reactivex.functions.Function

object AppVersionMapper : Function<AppVersionApi, AppVersion> {
    override fun apply(t: AppVersionApi): AppVersion =
            AppVersion(t.app, t.version)
}

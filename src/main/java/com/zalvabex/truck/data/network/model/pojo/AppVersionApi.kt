package com.zalvabex.truck.data.network.model.pojo

/**
 * Output of the app-version check: the app name and the version the server knows for it.
 */
data class AppVersionApi(
    val app: String? = null,
    val version: String? = null
) {
    /**
     * empty() has both fields null, which AppVersion.isEmpty counts as no version; any() has
     * empty texts, which count as present.
     */
    companion object {
        fun any() = AppVersionApi("", "")
        fun empty() = AppVersionApi()
    }
}

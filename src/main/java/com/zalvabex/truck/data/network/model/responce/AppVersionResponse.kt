/*
 * App version envelope whose output is non-null; the throwable is transient, so Gson skips it.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.AppVersionApi

data class AppVersionResponse(
    override val status: String,
    override val requestId: String,
    override val output: AppVersionApi,
    @Transient val throwable: Throwable? = null
) : BaseResponse {

    companion object {
        /**
         * ERROR fallback with an empty requestId that carries the given throwable.
         */
        fun any(throwable: Throwable? = null) = AppVersionResponse("ERROR", "", AppVersionApi.any(), throwable)
        /**
         * Like any(), but uses AppVersionApi.empty() and no throwable.
         */
        fun empty() = AppVersionResponse("ERROR", "", AppVersionApi.empty())
    }
}

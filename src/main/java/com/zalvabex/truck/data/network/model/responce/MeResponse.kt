/*
 * Holds the reply describing the current user, with a UserApi object as output. Gson maps each
 * field from its SerializedName key.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.UserApi
import com.google.gson.annotations.SerializedName

data class MeResponse(
    @SerializedName("status")
    override val status: String,
    @SerializedName("requestId")
    override val requestId: String,
    @SerializedName("output")
    override val output: UserApi,
): BaseResponse

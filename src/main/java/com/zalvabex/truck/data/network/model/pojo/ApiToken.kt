/*
 * Holds the value of the JSON "token" key, plus the code and message fields that BaseErrorOutput
 * declares.
 */
package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.annotations.SerializedName

data class ApiToken(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("code")
    override val code: Int? = 0,
    @SerializedName("message")
    override val message: String? = ""
): BaseErrorOutput

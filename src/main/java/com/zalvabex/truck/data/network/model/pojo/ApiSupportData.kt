/*
 * Wraps a support reply with a support phone number and an optional ongoing transaction, plus the
 * code and message that BaseErrorOutput declares.
 */
package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.annotations.SerializedName

data class ApiSupportData(
    @SerializedName("support_phone")
    val supportPhone: String? = "",
    @SerializedName("transaction")
    val ongoingTransactionApi: OngoingTransactionApi? = null,
    @SerializedName("code")
    override val code: Int? = 0,
    @SerializedName("message")
    override val message: String? = ""
): BaseErrorOutput

package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.v.c_2

/**
 * All fields have defaults: empty strings, code 0, and a null transaction.
 */
data class ApiSupportData(
    @c_2("support_phone")
    val supportPhone: String? = "",
    @c_2("transaction")
    val ongoingTransactionApi: OngoingTransactionApi? = null,
    @c_2("code")
    override val code: Int? = 0,
    @c_2("message")
    override val message: String? = ""
): BaseErrorOutput

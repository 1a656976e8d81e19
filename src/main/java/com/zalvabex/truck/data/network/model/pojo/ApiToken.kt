package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.v.c_2

/**
 * All fields have defaults: a null token, code 0, and an empty message.
 */
data class ApiToken(
    @c_2("token")
    val token: String? = null,
    @c_2("code")
    override val code: Int? = 0,
    @c_2("message")
    override val message: String? = ""
): BaseErrorOutput

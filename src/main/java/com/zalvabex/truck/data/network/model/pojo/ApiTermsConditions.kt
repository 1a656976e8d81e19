package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.v.c_2

/**
 * All fields have defaults: code 0, and empty strings elsewhere.
 */
data class ApiTermsConditions(
    @c_2("title")
    val title: String? = "",
    @c_2("text")
    val text: String? = "",
    @c_2("code")
    override val code: Int? = 0,
    @c_2("message")
    override val message: String? = ""
): BaseErrorOutput

/*
 * Holds a terms title and body text, along with the code and message fields that BaseErrorOutput
 * declares.
 */
package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.annotations.SerializedName

data class ApiTermsConditions(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("code")
    override val code: Int? = 0,
    @SerializedName("message")
    override val message: String? = ""
): BaseErrorOutput

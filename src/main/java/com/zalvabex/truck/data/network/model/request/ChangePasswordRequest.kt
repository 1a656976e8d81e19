/*
 * Holds a password change for Gson serialization; the repeated password goes out under the
 * snake_case key password_repeat, unlike the camelCase currentPassword.
 */
package com.zalvabex.truck.data.network.model.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("currentPassword")
    val currentPassword: String? = null,

    @SerializedName("password")
    val password: String? = null,

    @SerializedName("password_repeat")
    val passwordRepeat: String? = null
)

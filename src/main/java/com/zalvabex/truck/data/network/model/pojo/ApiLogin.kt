package com.zalvabex.truck.data.network.model.pojo

/**
 * Output of login and of a password change: the session token, whether the account is activated,
 * and the user.
 */
data class ApiLogin(
    val id: Int? = null,
    val token: String? = null,
    val activated: Boolean? = null,
    val user: ApiUser? = null
)

package com.zalvabex.truck.model

/**
 * The result of a login: the session token, whether the account is activated, and the user with
 * the driver, roles and permission flags (null when the answer carried no user).
 */
data class Login(
    val id: Int?,
    val token: String,
    val isActive: Boolean?,
    val user: User?
)

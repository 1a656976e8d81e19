package com.zalvabex.truck.model

/**
 * A password change as typed: the current password, the new one and its repetition.
 */
data class Password(
    val oldPassword: String,
    val newPassword: String,
    val confirmedPassword: String
)

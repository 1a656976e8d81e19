/*
 * Stateless string checks for form input (blank detection, confirmation matching and a password
 * pattern), each exposed as a static method so Java callers can use them directly.
 */
package com.zalvabex.truck.validation

import java.util.regex.Pattern

object InputValidator {
    private val emailPattern = Pattern.compile(
        "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$",
        Pattern.CASE_INSENSITIVE
    )

    private val passwordPattern = Pattern.compile(
        "^(?=.*\\d)(?=.*\\w[^0-9]).{6,}$",
        Pattern.UNICODE_CASE
    )

    @JvmStatic
    fun isNullOrBlank(input: String?): Boolean {
        return input == null || input.isBlank()
    }

    /**
     * Returns true only when both strings are equal and the first is non-empty, so two empty
     * fields ("", "") fail.
     */
    @JvmStatic
    fun isEqualNonEmpty(pw: String?, confirmPw: String?) :Boolean {
        return confirmPw == pw.toString() && pw.isNullOrEmpty().not()
    }

    @JvmStatic
    fun isValidPassword(input: String?): Boolean {
        return input != null && passwordPattern.matcher(input).matches()
    }
}

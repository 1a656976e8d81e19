package com.zalvabex.truck.util.validation

import com.zalvabex.truck.validation.InputValidator

/*
 * Form field checks as extensions, backed by InputValidator.
 */

/** True when the text is null, empty or only whitespace. */
fun String?.isEmptyField(): Boolean = InputValidator.isNullOrBlank(this)

/** True when this text equals [other] and [other] is not null or empty. */
fun String?.isEqualNotEmptyTo(other: String?): Boolean = InputValidator.isEqualNonEmpty(other, this)

/** True when the text meets the password rule of InputValidator. */
val String?.isValidPassword: Boolean
    get() = InputValidator.isValidPassword(this)

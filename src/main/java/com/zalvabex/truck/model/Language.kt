package com.zalvabex.truck.model

/**
 * An app language: the name shown in the list and its code (e.g. "en"). Two languages are equal
 * when their codes are, so the stored language (built with an empty name) matches its list entry.
 */
data class Language(
    val name: String,
    val code: String
) {
    override fun equals(other: Any?): Boolean = other is Language && other.code == code

    override fun hashCode(): Int = code.hashCode()
}

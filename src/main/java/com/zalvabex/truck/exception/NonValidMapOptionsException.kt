/*
 * Keeps its reason privately with a default text; RuntimeException gets no message.
 */
package com.zalvabex.truck.exception

class NonValidMapOptionsException(
    private val reason: String? = "MapOptions is not valid"
) : RuntimeException()

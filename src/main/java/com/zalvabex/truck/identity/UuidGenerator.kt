/*
 * Produces a random UUID as a string in its standard hyphenated text form.
 */
package com.zalvabex.truck.identity

import java.util.UUID

object UuidGenerator {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}

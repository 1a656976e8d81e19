/*
 * Reports the given message as its own and keeps the throwable private.
 */
package com.zalvabex.truck.exception

open class BaseNetworkException(
    override val message: String,
    private val throwable: Throwable
) : BaseIOException()

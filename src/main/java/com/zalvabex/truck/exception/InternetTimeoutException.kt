/*
 * Wraps a SocketTimeoutException privately, as a BaseIOException subtype for timeouts.
 */
package com.zalvabex.truck.exception

import java.net.SocketTimeoutException

class InternetTimeoutException(
    private val exception: SocketTimeoutException
) : BaseIOException()

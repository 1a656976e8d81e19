/*
 * Wraps a ConnectException privately, as a BaseIOException subtype for no connection.
 */
package com.zalvabex.truck.exception

import java.net.ConnectException

class InternetUnavailableException(
    private val exception: ConnectException
) : BaseIOException()

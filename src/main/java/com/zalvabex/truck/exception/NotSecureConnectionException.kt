/*
 * Wraps an SSLException privately, as a BaseIOException subtype for TLS failures.
 */
package com.zalvabex.truck.exception

import javax.net.ssl.SSLException

class NotSecureConnectionException(
    private val exception: SSLException
) : BaseIOException()

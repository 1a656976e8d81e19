/*
 * Wraps an UnknownHostException privately, as a BaseIOException subtype for unresolved hosts.
 */
package com.zalvabex.truck.exception

import java.net.UnknownHostException

class ServerUnreachableException(
    private val exception: UnknownHostException
) : BaseIOException()

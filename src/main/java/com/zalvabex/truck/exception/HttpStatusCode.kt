/*
 * Names the HTTP status codes the app checks; currently only 500.
 */
package com.zalvabex.truck.exception

enum class HttpStatusCode(val code: Int) {
    INTERNAL_SERVER_ERROR(500)
}

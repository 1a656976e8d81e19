/*
 * The HTTP code and parsed error body stay public. Since BaseException's message stays null
 * without setMessage, toString shows both values.
 */
package com.zalvabex.truck.exception

import com.zalvabex.truck.data.network.model.responce.ErrorResponse

class SimpleHttpException(
    val httpCode: Int,
    val errorResponse: ErrorResponse?
) : BaseException() {

    override fun toString(): String {
        return "SimpleHttpException(httpCode=$httpCode, errorResponse=$errorResponse)"
    }
}

/*
 * Holds the parsed error body and a nullable errorMessageResId publicly. The HTTP code is private
 * and appears only in toString, because the inherited message stays null.
 */
package com.zalvabex.truck.exception

import com.zalvabex.truck.data.network.model.responce.ErrorResponse

class ZalvabexHttpException(
    private val httpCode: Int,
    val errorResponse: ErrorResponse?,
    val errorMessageResId: Int?
) : BaseException() {

    override fun toString(): String {
        return "ZalvabexHttpException(httpCode=$httpCode," +
            " errorResponse=$errorResponse, errorMessageResId=$errorMessageResId)"
    }

}

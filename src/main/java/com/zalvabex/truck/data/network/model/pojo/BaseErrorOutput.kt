package com.zalvabex.truck.data.network.model.pojo

/**
 * Error fields that a payload can carry next to its data: the server's error code and its
 * message. Both are null when the server sends none.
 */
interface BaseErrorOutput {
    val code: Int?
    val message: String?
}

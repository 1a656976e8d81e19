package com.zalvabex.truck.data.network.model.pojo

/**
 * The output of an error response: the server's error code (see ServerErrorCode) and the text to
 * show.
 */
data class ErrorOutput(
    override val code: Int? = null,
    override val message: String? = null
) : BaseErrorOutput

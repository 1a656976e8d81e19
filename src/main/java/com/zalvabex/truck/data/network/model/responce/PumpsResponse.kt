/*
 * Holds a pumps reply whose output is a list of integers.
 */
package com.zalvabex.truck.data.network.model.responce

data class PumpsResponse(
    override val status: String,
    override val requestId: String,
    override val output: List<Int>,
): BaseResponse

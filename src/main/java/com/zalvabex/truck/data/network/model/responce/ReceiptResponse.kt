/*
 * Holds a receipt reply whose output is a single string.
 */
package com.zalvabex.truck.data.network.model.responce

/**
 * A plain class, so it has no generated equals, hashCode or copy.
 */
class ReceiptResponse(
    override val status: String,
    override val requestId: String,
    override val output: String
) : BaseResponse

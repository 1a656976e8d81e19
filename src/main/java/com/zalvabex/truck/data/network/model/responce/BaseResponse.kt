/*
 * Common response envelope; each implementation narrows output to its own payload type.
 */
package com.zalvabex.truck.data.network.model.responce

interface BaseResponse{
    val status : String
    val requestId : String
    val output : Any?
}

/*
 * Holds the reply to a login request, with an ApiLogin object as its output.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ApiLogin

data class LoginResponse(
    override val status: String,
    override val requestId: String,
    override val output: ApiLogin
): BaseResponse

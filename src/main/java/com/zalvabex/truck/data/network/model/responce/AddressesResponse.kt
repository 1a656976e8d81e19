/*
 * Response envelope whose output is a nullable ApiListAddresses.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ApiListAddresses

data class AddressesResponse(
    override val status: String,
    override val requestId: String,
    override val output: ApiListAddresses?
) : BaseResponse

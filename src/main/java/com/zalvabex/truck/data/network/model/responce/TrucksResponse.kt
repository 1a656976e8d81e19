/*
 * Carries a ListTrucksApi as a BaseResponse; output is nullable, so callers must handle its
 * absence.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.ListTrucksApi

data class TrucksResponse(
    override val status: String,
    override val requestId: String,
    override val output: ListTrucksApi?
) : BaseResponse

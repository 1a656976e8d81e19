/*
 * Response that reads only the output key into checkTransactionApi; it does not implement
 * BaseResponse.
 */
package com.zalvabex.truck.data.network.model.responce

import com.zalvabex.truck.data.network.model.pojo.CheckTransactionApi
import com.google.gson.annotations.SerializedName

class CheckTransactionResponce(
    @SerializedName("output")
    val checkTransactionApi: CheckTransactionApi
)

/*
 * Holds a confirmation response whose JSON keys currentStatusTitle and createdAt fill status and
 * createAt.
 */
package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.annotations.SerializedName

class OutputConfirmApi(
    @SerializedName("id") val id:Int,
    @SerializedName("currentStatusTitle") val status:String,
    @SerializedName("allowCancel") val allowCancel: Boolean = false,
    @SerializedName("createdAt") val createAt:String)

package com.zalvabex.truck.data.network.model.pojo

import com.google.gson.v.c_2

/**
 * Not Parcelable, and carries no code or message fields.
 */
class OutputConfirmApi(
    @c_2("id") val id:Int,
    @c_2("currentStatusTitle") val status:String,
    @c_2("allowCancel") val allowCancel: Boolean = false,
    @c_2("createdAt") val createAt:String)

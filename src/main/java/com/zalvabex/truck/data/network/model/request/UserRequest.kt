/*
 * Request body for user calls; every field is nullable and defaults to null, so callers set only
 * the fields a given call needs.
 */
package com.zalvabex.truck.data.network.model.request

import com.google.gson.annotations.SerializedName

data class UserRequest(

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("plateNumber")
    val numberPlate: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("password")
    val password: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("surname")
    val surname: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("invitationCode")
    val invitationCode: String? = null,

    @SerializedName("username")
    val username: String? = null


)

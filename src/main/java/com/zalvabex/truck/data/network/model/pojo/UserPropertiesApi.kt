/*
 * Carries a user's permission flags and role sets from Gson-parsed JSON and parcels them for
 * Android. Each flag is stored as one byte and the role sets as a typed list, and they are read
 * back in the order they are written.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserPropertiesApi(
    @SerializedName("allowRemoteTransaction")
    val allowRemoteTransaction: Boolean?,
    @SerializedName("allowRefuelWithPermission")
    val allowRefuelWithPermission: Boolean?,
    @SerializedName("allowWaitingTransaction")
    val allowWaitingTransaction: Boolean?,
    @SerializedName("allowWithSMSAuthentication")
    val allowWithSMSAuthentication: Boolean?,
    @SerializedName("roleSets")
    val roleSets: List<ApiRoleSet>?
) : Parcelable {
    /**
     * Any nonzero byte reads as true, so every flag comes back non-null. The role sets are rebuilt
     * with ApiRoleSet's companion as the creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(ApiRoleSet)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Only an explicit true writes 1, while null and false both write 0. A flag such as
            // allowRemoteTransaction = null therefore comes back as false after unparcelling.
            writeByte(if (allowRemoteTransaction == true) 1.toByte() else 0.toByte())
            writeByte(if (allowRefuelWithPermission == true) 1.toByte() else 0.toByte())
            writeByte(if (allowWaitingTransaction == true) 1.toByte() else 0.toByte())
            writeByte(if (allowWithSMSAuthentication == true) 1.toByte() else 0.toByte())
            writeTypedList(roleSets)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserPropertiesApi> {
        override fun createFromParcel(parcel: Parcel): UserPropertiesApi = UserPropertiesApi(parcel)
        override fun newArray(size: Int): Array<UserPropertiesApi?> = arrayOfNulls(size)
    }
}

/*
 * Holds the same Parcelable role list as ApiRoleSet, except that Gson fills roles from the
 * singular "role" key.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiRoles(
    @SerializedName("role")
    var roles: List<String>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(roles)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcel lookup needs this companion to be named CREATOR, and newArray only
     * allocates empty slots.
     */
    companion object CREATOR : Parcelable.Creator<ApiRoles> {
        override fun createFromParcel(parcel: Parcel): ApiRoles {
            return ApiRoles(parcel)
        }

        override fun newArray(size: Int): Array<ApiRoles?> {
            return arrayOfNulls(size)
        }
    }
}

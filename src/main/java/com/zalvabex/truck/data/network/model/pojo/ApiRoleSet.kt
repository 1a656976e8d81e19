/*
 * Carries a list of role strings that Gson reads from the "roles" key, and implements Parcelable
 * so Android can pass it between components.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiRoleSet(
    @SerializedName("roles")
    var roles: List<String>?
) : Parcelable {
    /**
     * Reads the list back in the order writeToParcel wrote it, and a list written as null comes
     * back as null.
     */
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

    companion object CREATOR : Parcelable.Creator<ApiRoleSet> {
        override fun createFromParcel(parcel: Parcel): ApiRoleSet {
            return ApiRoleSet(parcel)
        }

        override fun newArray(size: Int): Array<ApiRoleSet?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds an address that Gson reads from JSON and makes it Parcelable; the JSON field fullAddress
 * is stored in the property name.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddressApi(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("fullAddress") var name: String? = null
) : Parcelable {
    /**
     * Reads the int id before the string, matching writeToParcel; a null name comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressApi> {
        override fun createFromParcel(parcel: Parcel): AddressApi {
            return AddressApi(parcel)
        }

        override fun newArray(size: Int): Array<AddressApi?> {
            return arrayOfNulls(size)
        }
    }

}

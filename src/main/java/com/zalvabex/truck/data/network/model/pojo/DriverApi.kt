/*
 * Holds a driver's identity, phone and company, and makes them Parcelable. writeToParcel writes
 * six fields and the Parcel constructor reads them back in the same order, with the company nested
 * as its own Parcelable.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A driver as the server nests it in trucks, routes and logins.
 */
data class DriverApi(
    val id: Int? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val nickname: String? = null,
    val phone: String? = null,
    val company: SimpleModelApi? = null
) : Parcelable {
    /**
     * Order must match writeToParcel. id goes through readValue so a null id stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(SimpleModelApi::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the value with its type, so a null id is written as a null marker and
        // reads back as null rather than 0.
        parcel.writeValue(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(nickname)
        parcel.writeString(phone)
        // The company is written by SimpleModelApi's own writeToParcel; a null company is written
        // as a null marker and reads back as null.
        parcel.writeParcelable(company, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverApi> {
        override fun createFromParcel(parcel: Parcel): DriverApi {
            return DriverApi(parcel)
        }

        override fun newArray(size: Int): Array<DriverApi?> {
            return arrayOfNulls(size)
        }
    }
}

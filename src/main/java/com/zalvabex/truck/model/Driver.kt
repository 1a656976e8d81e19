/*
 * Holds a driver profile that travels through a Parcel: the id goes first through writeValue, then
 * five strings follow, and the Parcel constructor must read them in that exact order.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

data class Driver(
    val id: Int? = null,
    val firstName: String? = "",
    val lastName: String? = "",
    val nickname: String? = "",
    val phone: String? = "",
    val company: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(nickname)
        parcel.writeString(phone)
        parcel.writeString(company)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Driver> {
        override fun createFromParcel(parcel: Parcel) = Driver(parcel)
        override fun newArray(size: Int): Array<Driver?> = arrayOfNulls(size)
    }
}

/*
 * Carries a login token, an optional driver and an SMS-authentication flag, and makes them
 * Parcelable; the Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.zalvabex.truck.model.temp

import android.os.Parcel
import android.os.Parcelable

import com.zalvabex.truck.model.Driver

data class LoginData(
    var token: String,
    var driver: Driver?,
    var allowWithSMSAuthentication: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable<Driver>(Driver::class.java.classLoader),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeParcelable(driver, flags)
        // The Boolean is stored as one byte, 1 or 0; reading treats any non-zero byte as true.
        parcel.writeByte(if (allowWithSMSAuthentication) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData = LoginData(parcel)

        override fun newArray(size: Int): Array<LoginData?> = arrayOfNulls(size)
    }
}

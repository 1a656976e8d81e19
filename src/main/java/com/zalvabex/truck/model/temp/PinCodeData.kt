/*
 * Groups an optional driver, optional login data and two flags, and makes them Parcelable so they
 * can be written to and rebuilt from a Parcel.
 */
package com.zalvabex.truck.model.temp

import android.os.Parcel
import android.os.Parcelable

import com.zalvabex.truck.model.Driver

data class PinCodeData(
    val driver: Driver? = null,
    val loginData: LoginData? = null,
    val hasActiveRoute: Boolean = false,
    val hasNoTrucks: Boolean = false
) : Parcelable {

    /**
     * Reads driver, loginData, then the two flag bytes, matching writeToParcel; reordering either
     * side would read the wrong values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Driver>(Driver::class.java.classLoader),
        parcel.readParcelable<LoginData>(LoginData::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(driver, flags)
        // LoginData is nested through its own writeToParcel and read back through its CREATOR.
        parcel.writeParcelable(loginData, flags)
        parcel.writeByte(if (hasActiveRoute) 1 else 0)
        // Each flag takes one byte: 1 for true, 0 for false.
        parcel.writeByte(if (hasNoTrucks) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PinCodeData> {
        override fun createFromParcel(parcel: Parcel): PinCodeData = PinCodeData(parcel)

        override fun newArray(size: Int): Array<PinCodeData?> = arrayOfNulls(size)
    }
}

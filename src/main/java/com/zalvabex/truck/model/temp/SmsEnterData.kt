package com.zalvabex.truck.model.temp

import android.os.Parcel
import android.os.Parcelable

/**
 * The credentials typed at login, carried to the SMS code screen so the login can be repeated once
 * the device is verified.
 */
data class SmsEnterData(
    val username: String?,
    val password: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SmsEnterData> {
        override fun createFromParcel(parcel: Parcel): SmsEnterData = SmsEnterData(parcel)

        override fun newArray(size: Int): Array<SmsEnterData?> = arrayOfNulls(size)
    }
}

package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The status of a route or a transaction: name is the machine value (route states such as
 * "active", see RouteState; transaction states see TransactionStatus), prettyName the text to show.
 */
data class Status(
    val name: String? = null,
    val prettyName: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(prettyName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel) = Status(parcel)
        override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
    }
}

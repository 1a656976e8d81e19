package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A status of a route or a transaction: name is the machine value (e.g. "active"), prettyName the
 * text to show.
 */
data class StatusTypeApi(
    val name: String? = null,
    val prettyName: String? = null
) : Parcelable {
    /**
     * Order must match writeToParcel: name, then prettyName.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(prettyName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusTypeApi> {
        override fun createFromParcel(parcel: Parcel): StatusTypeApi {
            return StatusTypeApi(parcel)
        }

        override fun newArray(size: Int): Array<StatusTypeApi?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcels a single nullable name: writeToParcel writes it and the Parcel constructor reads it
 * back, so a null name stays null after the round trip.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A named reference the server nests in other payloads, such as a driver's company.
 */
data class SimpleModelApi(
    val name: String? = null
) : Parcelable {
    /**
     * A new field must be read here at the same position writeToParcel writes it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleModelApi> {
        override fun createFromParcel(parcel: Parcel): SimpleModelApi {
            return SimpleModelApi(parcel)
        }

        override fun newArray(size: Int): Array<SimpleModelApi?> {
            return arrayOfNulls(size)
        }
    }
}

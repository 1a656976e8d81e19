/*
 * Holds a count and an optional Truck and carries them through Android Parcels; the Parcel
 * constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

data class ActiveRouteData(
    var count: Int = 0,
    var truck: Truck? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(Truck::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        // A null truck is written as a null marker and reads back as null.
        parcel.writeParcelable(truck, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActiveRouteData> {
        override fun createFromParcel(parcel: Parcel): ActiveRouteData {
            return ActiveRouteData(parcel)
        }

        override fun newArray(size: Int): Array<ActiveRouteData?> {
            return arrayOfNulls(size)
        }
    }
}

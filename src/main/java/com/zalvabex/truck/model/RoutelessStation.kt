/*
 * Holds a station visited outside a route, with its numeric pump, the routeless record id, truck,
 * driver and service flag, and converts it to and from an Android Parcel. The Parcel constructor
 * must read each field in the same order writeToParcel writes it.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

data class RoutelessStation(
    var id: Int = 0,
    var station: Station? = null,
    var selectedPump: Int? = 0,
    var routelessStationId: Int? = 0,
    var truck:Truck? =null,
    var driver:Driver? = null,
    var inService:Boolean? =null
): Parcelable {
    /**
     * Int and Boolean fields are read with readValue, so a null written by writeValue stays null
     * instead of becoming the 0 default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(Station::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable<Parcelable>(Truck::class.java.classLoader) as? Truck,
        parcel.readParcelable<Parcelable>(Driver::class.java.classLoader) as? Driver,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(station, flags)
        parcel.writeValue(selectedPump)
        parcel.writeValue(routelessStationId)
        parcel.writeParcelable(truck, flags)
        parcel.writeParcelable(driver, flags)
        parcel.writeValue(inService)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion as the static CREATOR field to rebuild instances; newArray
     * leaves every slot null.
     */
    companion object CREATOR : Parcelable.Creator<RoutelessStation> {
        override fun createFromParcel(parcel: Parcel): RoutelessStation {
            return RoutelessStation(parcel)
        }

        override fun newArray(size: Int): Array<RoutelessStation?> {
            return arrayOfNulls(size)
        }
    }
}

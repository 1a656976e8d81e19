/*
 * Carries one route stop, with its lock, pump, departure and service flags plus the assigned truck
 * and driver, and lets Android pass it between components as a Parcel. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, called through CREATOR, reads them back in
 * that same order, so both must change together.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

data class RouteStation(
    var id: Int = 0,
    var allowedLess: Boolean? = null,
    var station: Station? = null,
    var locked: Boolean? = null,
    var selectedPump: String? = null,
    var automaticDeparture: Boolean? = null,
    var inService:Boolean? = null,
    var truck:Truck? = null,
    var driver:Driver? = null
): Parcelable {
    /**
     * Reads each field in exactly the order writeToParcel writes it; nullable Booleans go through
     * readValue so a written null comes back as null rather than false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readParcelable(Station::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readParcelable<Parcelable>(Truck::class.java.classLoader) as? Truck,
        parcel.readParcelable<Parcelable>(Driver::class.java.classLoader) as? Driver,
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeValue(allowedLess)
        parcel.writeParcelable(station, flags)
        parcel.writeValue(locked)
        parcel.writeString(selectedPump)
        parcel.writeValue(automaticDeparture)
        parcel.writeValue(inService)
        parcel.writeParcelable(truck, flags)
        parcel.writeParcelable(driver, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<RouteStation> {
        override fun createFromParcel(parcel: Parcel): RouteStation {
            return RouteStation(parcel)
        }

        override fun newArray(size: Int): Array<RouteStation?> {
            return arrayOfNulls(size)
        }
    }
}

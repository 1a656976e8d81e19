/*
 * Holds the inputs for planning a route and passes them between components as a Parcelable;
 * isValid requires radius, start and destination, while acceptedCard may stay null.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

import com.zalvabex.truck.model.filter.AcceptedCard
import com.google.android.gms.maps.model.LatLng

data class RoutePlanning(
    var start: LatLng? = null,
    var destination: LatLng? = null,
    var acceptedCard: AcceptedCard? = null,
    var radius: Int? = null
): Parcelable {
    /**
     * Radius uses readValue and writeValue, so a null Int survives the round trip; as? yields null
     * if the value is not an Int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(LatLng::class.java.classLoader),
        parcel.readParcelable(LatLng::class.java.classLoader),
        parcel.readParcelable(AcceptedCard::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * For example, start (52.5, 13.4) gives "52.5, 13.4", and a null start gives an empty string.
     */
    fun startToString() = start?.let { "${it.latitude}, ${it.longitude}" } ?: ""

    fun isValid() =  radius != null && start != null && destination != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(start, flags)
        parcel.writeParcelable(destination, flags)
        parcel.writeParcelable(acceptedCard, flags)
        parcel.writeValue(radius)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoutePlanning> {
        override fun createFromParcel(parcel: Parcel): RoutePlanning {
            return RoutePlanning(parcel)
        }

        override fun newArray(size: Int): Array<RoutePlanning?> {
            return arrayOfNulls(size)
        }
    }
}

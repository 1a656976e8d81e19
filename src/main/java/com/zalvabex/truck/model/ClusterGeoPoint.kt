/*
 * Holds a map cluster point with nullable coordinates and count, plus a LatLng derived from them;
 * only the three nullable fields go into a Parcel, and latLng is rebuilt when read.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class ClusterGeoPoint(
    var latitude: Double?,
    var longitude: Double?,
    var count: Int?,
    var latLng: LatLng = LatLng(latitude ?: 0.0, longitude ?: 0.0)
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeValue(count)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ClusterGeoPoint> {
        override fun createFromParcel(parcel: Parcel) = ClusterGeoPoint(parcel)
        override fun newArray(size: Int): Array<ClusterGeoPoint?> = arrayOfNulls(size)
    }
}

/*
 * Holds one route's data, mostly as nullable strings plus nested stations, status and truck, and
 * passes it between Android components as a Parcelable. The Parcel constructor reads fields in the
 * same order that writeToParcel writes them, and CREATOR wraps that constructor for the framework.
 * Adding or reordering a property means changing both in step.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

data class Route(
    var id: Int = 0,
    var name: String? = null,
    var sum: String? = null,
    var distance: String? = null,
    var liters: String? = null,
    var averagePrice: String? = null,
    var creationDate: String? = null,
    var startDate: String? = null,
    var actualStartDate: String? = null,
    var assignedDate: String? = null,
    var routeStations: List<RouteStation>? = null,
    var status: Status? = null,
    var availableStatuses: List<String>? = null,
    var author: String? = null,
    var truck: Truck? = null
) : Parcelable {
    /**
     * Each read must match the write order below, because a mismatch shifts every later field.
     * createTypedArrayList(RouteStation) uses RouteStation's companion as its Creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(RouteStation),
        parcel.readParcelable(Status::class.java.classLoader),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readParcelable(Truck::class.java.classLoader)
    ) {
    }

    /**
     * The typed list, parcelable and string-list writers accept null and mark it, so the
     * constructor reads back null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(sum)
        parcel.writeString(distance)
        parcel.writeString(liters)
        parcel.writeString(averagePrice)
        parcel.writeString(creationDate)
        parcel.writeString(startDate)
        parcel.writeString(actualStartDate)
        parcel.writeString(assignedDate)
        parcel.writeTypedList(routeStations)
        parcel.writeParcelable(status, flags)
        parcel.writeStringList(availableStatuses)
        parcel.writeString(author)
        parcel.writeParcelable(truck, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Route> {
        override fun createFromParcel(parcel: Parcel): Route {
            return Route(parcel)
        }

        override fun newArray(size: Int): Array<Route?> {
            return arrayOfNulls(size)
        }
    }

}

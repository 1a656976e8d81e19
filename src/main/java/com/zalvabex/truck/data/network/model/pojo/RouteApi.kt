/*
 * Holds one route as parsed from JSON by Gson and lets it pass between Android components as a
 * Parcelable. writeToParcel flattens the properties in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Stations, status,
 * truck and driver are written as nested Parcelables, so each of those types must keep its own
 * write and read order aligned too.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The statusApi property is filled from the JSON key "status"; code and message implement
 * BaseErrorOutput next to the route data.
 */
data class RouteApi(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("sum") var sum: String? = null,
    @SerializedName("distance") var distance: String? = null,
    @SerializedName("liters") var liters: String? = null,
    @SerializedName("averagePrice") var averagePrice: String? = null,
    @SerializedName("creationDate") var creationDate: String? = null,
    @SerializedName("startDate") var startDate: String? = null,
    @SerializedName("actualStartDate") var actualStartDate: String? = null,
    @SerializedName("assignedDate") var assignedDate: String? = null,
    @SerializedName("routeStations") var routeStations: List<RouteStationApi>? = null,
    @SerializedName("status") var statusApi: StatusTypeApi? = null,
    @SerializedName("availableStatuses") var availableStatuses: List<String>? = null,
    @SerializedName("author") var author: String? = null,
    @SerializedName("truck") var truck: TruckApi? = null,
    @SerializedName("driver") val driver: DriverApi? = null,
    @SerializedName("code") override val code: Int? = null,
    @SerializedName("message") override val message: String? = null,
) : BaseErrorOutput, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side without
     * the other shifts every later read. Stations are rebuilt through RouteStationApi's CREATOR.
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
        parcel.createTypedArrayList(RouteStationApi),
        parcel.readParcelable(StatusTypeApi::class.java.classLoader),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readParcelable(TruckApi::class.java.classLoader),
        parcel.readParcelable(DriverApi::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
    )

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
        parcel.writeParcelable(statusApi, flags)
        parcel.writeStringList(availableStatuses)
        parcel.writeString(author)
        parcel.writeParcelable(truck, flags)
        parcel.writeParcelable(driver, flags)
        // writeValue tags the value with its type, so a null code survives the round trip; on
        // reading, as? Int turns any other value into null.
        parcel.writeValue(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the framework finds the static field it needs to rebuild routes; newArray
     * returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<RouteApi> {
        override fun createFromParcel(parcel: Parcel): RouteApi {
            return RouteApi(parcel)
        }

        override fun newArray(size: Int): Array<RouteApi?> {
            return arrayOfNulls(size)
        }
    }
}

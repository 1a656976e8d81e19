/*
 * Holds one station stop within a route, parsed by Gson and passed between components as a
 * Parcelable. Writing and reading follow the same field order. The nullable Booleans go through
 * writeValue and readValue, so null stays distinct from false.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RouteStationApi(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("allowedLess") var allowedLess: Boolean? = null,
    @SerializedName("station") var station: StationApi? = null,
    @SerializedName("locked") var locked: Boolean? = null,
    @SerializedName("selectedPump") var selectedPump: String? = null,
    @SerializedName("automaticDeparture") var automaticDeparture: Boolean? = null,
    @SerializedName("inService") var inService: Boolean? = null,
    @SerializedName("route") val route: RouteApi? = null,
) : Parcelable {

    /**
     * The route is read back as a plain Parcelable and then cast, so a missing value or one that
     * is not a RouteApi ends up as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readParcelable(StationApi::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readParcelable<Parcelable>(RouteApi::class.java.classLoader) as? RouteApi,

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeValue(allowedLess)
        parcel.writeParcelable(station, flags)
        parcel.writeValue(locked)
        parcel.writeString(selectedPump)
        parcel.writeValue(automaticDeparture)
        parcel.writeValue(inService)
        // The parent route is written as a full nested RouteApi, and that route in turn writes its
        // own routeStations list.
        parcel.writeParcelable(route, flags)


    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * RouteApi's createTypedArrayList uses this creator to rebuild each station in its list.
     */
    companion object CREATOR : Parcelable.Creator<RouteStationApi> {
        override fun createFromParcel(parcel: Parcel): RouteStationApi {
            return RouteStationApi(parcel)
        }

        override fun newArray(size: Int): Array<RouteStationApi?> {
            return arrayOfNulls(size)
        }
    }
}

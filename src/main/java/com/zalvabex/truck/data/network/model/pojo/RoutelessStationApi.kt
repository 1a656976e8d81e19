/*
 * Bundles one refuel outside a route into a Parcelable: the station, the chosen pump, the truck
 * and the driver. writeToParcel and the Parcel constructor must keep the same seven-field order.
 * The nested station, truck and driver are parceled by their own classes.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A station a transaction runs at outside any route, with the pump, truck and driver of that
 * refuel.
 */
data class RoutelessStationApi(
    val id: Int = 0,
    val station: StationApi? = null,
    val selectedPump: Int? = null,
    val routelessStationId: Int? = null,
    val truck: TruckApi? = null,
    val driver: DriverApi? = null,
    val inService: Boolean? = null
) : Parcelable {
    /**
     * Order must match writeToParcel: id, station, selectedPump, routelessStationId, truck,
     * driver, inService.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(StationApi::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable(TruckApi::class.java.classLoader),
        parcel.readParcelable(DriverApi::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is a non-null Int defaulting to 0, so a plain writeInt suffices here, unlike the
        // nullable numbers below.
        parcel.writeInt(id)
        parcel.writeParcelable(station, flags)
        // selectedPump and routelessStationId are nullable, so writeValue keeps null distinct from
        // 0; the constructor restores them with readValue and a safe cast to Int.
        parcel.writeValue(selectedPump)
        parcel.writeValue(routelessStationId)
        parcel.writeParcelable(truck, flags)
        parcel.writeParcelable(driver, flags)
        // inService is a nullable Boolean and goes the same way, so an unknown state stays null
        // instead of becoming false.
        parcel.writeValue(inService)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoutelessStationApi> {
        override fun createFromParcel(parcel: Parcel): RoutelessStationApi {
            return RoutelessStationApi(parcel)
        }

        override fun newArray(size: Int): Array<RoutelessStationApi?> {
            return arrayOfNulls(size)
        }
    }
}

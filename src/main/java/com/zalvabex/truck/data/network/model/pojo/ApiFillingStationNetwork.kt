package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A filling-station network (brand): in the networks list for the station filter, and as the
 * network a station belongs to, with its logo in photo.
 */
data class ApiFillingStationNetwork(
    var id: Int = 0,
    var name: String? = null,
    var photo: String? = null
) : Parcelable {
    /**
     * Order must match writeToParcel: id, name, photo.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(photo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiFillingStationNetwork> {
        override fun createFromParcel(parcel: Parcel): ApiFillingStationNetwork {
            return ApiFillingStationNetwork(parcel)
        }

        override fun newArray(size: Int): Array<ApiFillingStationNetwork?> {
            return arrayOfNulls(size)
        }
    }
}

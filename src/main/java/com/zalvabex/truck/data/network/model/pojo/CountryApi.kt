package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A country: in the countries list for the station filter, and as a station's country.
 */
data class CountryApi(
    var id: Int = 0,
    var name: String? = null,
    var iso: String? = null
) : Parcelable {
    /**
     * Order must match writeToParcel: id, name, iso.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(iso)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryApi> {
        override fun createFromParcel(parcel: Parcel): CountryApi {
            return CountryApi(parcel)
        }

        override fun newArray(size: Int): Array<CountryApi?> {
            return arrayOfNulls(size)
        }
    }
}

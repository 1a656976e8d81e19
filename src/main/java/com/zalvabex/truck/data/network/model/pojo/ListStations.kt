/*
 * Holds a station list response that Gson fills from the named JSON keys and that can travel
 * between Android components as a Parcelable. The Parcel constructor must read count, result, code
 * and message in exactly the order writeToParcel writes them, or values land in the wrong fields.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListStations(
    @field:SerializedName("count") val count: Int?,
    @field:SerializedName("result") val result: List<StationApi>?,
    @field:SerializedName("code") override val code: Int?,
    @field:SerializedName("message") override val message: String?
) : Parcelable, BaseErrorOutput {
    /**
     * A null count or code was written as a null marker, so readValue returns null and the safe
     * cast keeps it null rather than throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(StationApi.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    /**
     * writeTypedList accepts a null result and the reading side then gets a null list back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(count)
        parcel.writeTypedList(result)
        parcel.writeValue(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListStations> {
        override fun createFromParcel(parcel: Parcel): ListStations {
            return ListStations(parcel)
        }

        override fun newArray(size: Int): Array<ListStations?> {
            return arrayOfNulls(size)
        }
    }
}

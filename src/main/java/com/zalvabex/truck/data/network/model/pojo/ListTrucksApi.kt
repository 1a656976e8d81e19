/*
 * Holds a truck list response built by Gson from the named JSON keys, and it can be sent between
 * Android components as a Parcelable. The read order in the Parcel constructor mirrors the write
 * order in writeToParcel, and both must change together.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListTrucksApi(
    @field:SerializedName("count") val count: Int?,
    @field:SerializedName("result") val result: List<TruckApi>?,
    @field:SerializedName("code") override val code: Int?,
    @field:SerializedName("message") override val message: String?
) : Parcelable, BaseErrorOutput {
    /**
     * The safe casts give null instead of throwing when a null value was written for count or
     * code.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(TruckApi.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(count)
        parcel.writeTypedList(result)
        parcel.writeValue(code)
        parcel.writeString(message)
    }

    /**
     * Zero declares that no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListTrucksApi> {
        override fun createFromParcel(parcel: Parcel): ListTrucksApi {
            return ListTrucksApi(parcel)
        }

        override fun newArray(size: Int): Array<ListTrucksApi?> {
            return arrayOfNulls(size)
        }
    }
}

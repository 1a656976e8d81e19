package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.v.c_2

data class AcceptedCardApi(
    @c_2("id") var id: Int = 0,
    @c_2("name") var name: String? = null,
    @c_2("pictureUrl") var pictureUrl: String? = null
) : Parcelable {
    /**
     * Reads must follow the order writeToParcel writes: id, name, pictureUrl. Reordering either
     * side alone shifts every value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(pictureUrl)

    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AcceptedCardApi> {
        override fun createFromParcel(parcel: Parcel): AcceptedCardApi {
            return AcceptedCardApi(parcel)
        }

        override fun newArray(size: Int): Array<AcceptedCardApi?> {
            return arrayOfNulls(size)
        }
    }

}

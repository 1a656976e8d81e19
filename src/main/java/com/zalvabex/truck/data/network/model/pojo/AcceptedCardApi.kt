/*
 * Holds a card entry that Gson reads from the JSON fields id, name and pictureUrl, and carries it
 * through Android Parcels.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AcceptedCardApi(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("pictureUrl") var pictureUrl: String? = null
) : Parcelable {
    /**
     * Reads the int and then the two strings in the order writeToParcel writes them; changing one
     * order without the other corrupts unparcelling.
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

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when recreating instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AcceptedCardApi> {
        override fun createFromParcel(parcel: Parcel): AcceptedCardApi {
            return AcceptedCardApi(parcel)
        }

        override fun newArray(size: Int): Array<AcceptedCardApi?> {
            return arrayOfNulls(size)
        }
    }

}

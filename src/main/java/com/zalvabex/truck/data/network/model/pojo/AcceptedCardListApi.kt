/*
 * Wraps a single name string and makes it Parcelable.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Has no SerializedName annotation, so Gson maps the JSON key by the property name.
 */
data class AcceptedCardListApi(
    var name: String = ""
) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty string, keeping name non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AcceptedCardListApi> {
        override fun createFromParcel(parcel: Parcel): AcceptedCardListApi {
            return AcceptedCardListApi(parcel)
        }

        override fun newArray(size: Int): Array<AcceptedCardListApi?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one nullable card number through a Parcel. writeToParcel writes the single string and
 * the Parcel constructor reads it back, so a null number stays null after the round trip.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A fuel card as the server sends it inside a truck or a transaction.
 */
data class CardApi(
    val cardNumber: String? = null
) : Parcelable {
    /**
     * Reads the one string writeToParcel wrote; a new field must be added to both, at the same
     * position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardApi> {
        override fun createFromParcel(parcel: Parcel): CardApi {
            return CardApi(parcel)
        }

        override fun newArray(size: Int): Array<CardApi?> {
            return arrayOfNulls(size)
        }
    }
}

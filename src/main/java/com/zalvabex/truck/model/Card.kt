/*
 * Wraps one card number so it can travel in a Parcel, where it is written and read as a single
 * nullable string.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

data class Card(
    var cardNumber: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel) = Card(parcel)
        override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
    }
}

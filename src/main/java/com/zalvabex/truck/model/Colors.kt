/*
 * Holds three color ints for border, background and text, parceled in that fixed order, with a
 * shared fallback set kept in the companion.
 */
package com.zalvabex.truck.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

data class Colors(
    val border: Int,
    val background: Int,
    val text: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(border)
        parcel.writeInt(background)
        parcel.writeInt(text)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Colors> {
        override fun createFromParcel(parcel: Parcel): Colors {
            return Colors(parcel)
        }

        override fun newArray(size: Int): Array<Colors?> {
            return arrayOfNulls(size)
        }

        /**
         * Built once when the companion initializes; Color.parseColor turns each hex string into a
         * packed ARGB int and throws on a malformed string.
         */
        val DEFAULT_COLORS = Colors(
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#F8BD01")
        )
    }
}

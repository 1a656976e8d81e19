/*
 * Holds a named service flag that can be parceled, with the boolean stored as one byte.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Not a data class, so two instances with equal fields are not equal and have no generated copy or
 * toString.
 */
class ExtraService(val name: String?, val changeColor: Boolean) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeByte(if (changeColor) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ExtraService> {
        override fun createFromParcel(parcel: Parcel) = ExtraService(parcel)
        override fun newArray(size: Int): Array<ExtraService?> = arrayOfNulls(size)
    }
}

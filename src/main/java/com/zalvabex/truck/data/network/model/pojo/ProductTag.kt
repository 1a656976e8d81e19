/*
 * Fuel and AdBlue flags for a product, filled by Gson from JSON and parcelable for Android. Each
 * Boolean is stored as one byte, with isFuel first and isAdblue second. Both default to false when
 * omitted in Kotlin.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductTag(
    @SerializedName("isFuel")
    val isFuel: Boolean = false,
    @SerializedName("isAdblue")
    val isAdblue: Boolean = false
) : Parcelable {
    /**
     * Any nonzero byte reads as true. For example, bytes 1 then 0 give isFuel true and isAdblue
     * false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 for true and 0 for false, in the order the constructor reads them back.
        parcel.writeByte(if (isFuel) 1 else 0)
        parcel.writeByte(if (isAdblue) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductTag> {
        override fun createFromParcel(parcel: Parcel): ProductTag {
            return ProductTag(parcel)
        }

        override fun newArray(size: Int): Array<ProductTag?> {
            return arrayOfNulls(size)
        }
    }

}

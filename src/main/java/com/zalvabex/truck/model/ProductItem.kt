package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A product row of the refuel screens: id, the quantity (allowed, bought or chosen, in litres),
 * name and symbol, fuel/AdBlue flags and the label colours. quantity changes when the allowed
 * quantity is updated during a fill-up.
 */
class ProductItem(
    val id: Int,
    var quantity: Float?,
    val name: String,
    val symbol: String = "",
    val isFuel: Boolean = false,
    isAdblue: Boolean = false,
    val colors: Colors? = null
) : Parcelable {

    val isAdBlue: Boolean = isAdblue

    /**
     * Lists show fuel first, then AdBlue, then the other products.
     */
    val priority: Int
        get() = when {
            isFuel -> 0
            isAdBlue -> 1
            else -> 2
        }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(Colors::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeValue(quantity)
        parcel.writeString(name)
        parcel.writeString(symbol)
        parcel.writeByte(if (isFuel) 1 else 0)
        parcel.writeByte(if (isAdBlue) 1 else 0)
        parcel.writeParcelable(colors, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductItem> {
        override fun createFromParcel(parcel: Parcel) = ProductItem(parcel)
        override fun newArray(size: Int): Array<ProductItem?> = arrayOfNulls(size)
    }
}

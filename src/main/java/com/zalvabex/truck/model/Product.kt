/*
 * Defines a transaction product that can travel in a Parcel. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor, which CREATOR calls to rebuild an instance, reads
 * them back in that same order. Nullable numbers go through writeValue and readValue so that a
 * null comes back as null.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A product bought in a transaction: its name and fuel/AdBlue flags, the quantity asked for and
 * approved, prices, and product, the id of the catalogue product it refers to.
 */
data class Product(
    val id: Int,
    val name: String,
    val isFuel: Boolean = false,
    val isAdblue: Boolean = false,
    val quantity: Float = 0f,
    val approvedQuantity: Float? = null,
    val pricePerUnit: Float? = null,
    val totalPrice: Float? = null,
    val measurementUnit: String? = null,
    val currency: String? = null,
    val product: Int? = null
) : Parcelable {
    /**
     * A null name reads back as an empty string. The as? casts turn a value that was written as
     * null into null instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readFloat(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeByte(if (isFuel) 1 else 0)
        parcel.writeByte(if (isAdblue) 1 else 0)
        parcel.writeFloat(quantity)
        // writeFloat has no way to mark a missing value, so the optional quantities and prices use
        // writeValue.
        parcel.writeValue(approvedQuantity)
        parcel.writeValue(pricePerUnit)
        parcel.writeValue(totalPrice)
        parcel.writeString(measurementUnit)
        parcel.writeString(currency)
        parcel.writeValue(product)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel) = Product(parcel)
        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}

/*
 * Carries one purchased line item, which Gson maps by JSON keys and Android passes between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same seven
 * values in the same order, so a new field has to be added at one matching position in both.
 */
package com.zalvabex.truck.data.network.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductForPurchase(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("quantity")
    var quantity: Float?,
    @SerializedName("pricePerUnit")
    var pricePerUnit: Float?,
    @SerializedName("totalPrice")
    var totalPrice: Float?,
    @SerializedName("measurementUnit")
    var measurementUnit: String?,
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("product")
    var product: Int?
) : Parcelable {
    /**
     * Reads values back in write order; as? turns a value written as null into null instead of
     * failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * writeValue keeps null numbers, unlike writeInt or writeFloat, so the constructor can restore
     * them as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(quantity)
        parcel.writeValue(pricePerUnit)
        parcel.writeValue(totalPrice)
        parcel.writeString(measurementUnit)
        parcel.writeString(currency)
        parcel.writeValue(product)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the CREATOR name to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ProductForPurchase> {
        override fun createFromParcel(parcel: Parcel): ProductForPurchase {
            return ProductForPurchase(parcel)
        }

        override fun newArray(size: Int): Array<ProductForPurchase?> {
            return arrayOfNulls(size)
        }
    }
}

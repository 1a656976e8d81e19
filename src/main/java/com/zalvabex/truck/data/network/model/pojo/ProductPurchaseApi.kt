/*
 * Purchased line item that Gson fills from JSON and Android can pass through a Parcel. It holds
 * quantities, prices, unit, currency and an optional nested ProductApi. The secondary constructor
 * and writeToParcel must handle the fields in the same order. The companion CREATOR is what
 * Android uses to rebuild instances.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductPurchaseApi(
    @SerializedName("id")
    val id: Int,
    @SerializedName("quantity")
    val quantity: Float?,
    @SerializedName("approvedQuantity")
    val approvedQuantity: Float?,
    @SerializedName("pricePerUnit")
    val pricePerUnit: Float?,
    @SerializedName("totalPrice")
    val totalPrice: Float?,
    @SerializedName("measurementUnit")
    val measurementUnit: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("product")
    val product: ProductApi?

) : Parcelable {
    /**
     * The id is cast with as rather than as?, so a missing or non-Int value at that position
     * throws ClassCastException. Read order must match writeToParcel: id, then the four floats,
     * then two strings, then the product.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ProductApi::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        // writeValue is used for the Float fields so that nulls are preserved. A plain writeFloat
        // could not express null.
        parcel.writeValue(quantity)
        parcel.writeValue(approvedQuantity)
        parcel.writeValue(pricePerUnit)
        parcel.writeValue(totalPrice)
        parcel.writeString(measurementUnit)
        parcel.writeString(currency)
        // The nested product is written through ProductApi's own writeToParcel. It is read back
        // with ProductApi's class loader.
        parcel.writeParcelable(product, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the required name CREATOR when unparcelling ProductPurchaseApi
     * values or arrays.
     */
    companion object CREATOR : Parcelable.Creator<ProductPurchaseApi> {
        override fun createFromParcel(parcel: Parcel): ProductPurchaseApi {
            return ProductPurchaseApi(parcel)
        }

        override fun newArray(size: Int): Array<ProductPurchaseApi?> {
            return arrayOfNulls(size)
        }
    }
}

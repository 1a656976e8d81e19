/*
 * Product model that Gson fills from JSON and Android can pass through a Parcel. The secondary
 * constructor and writeToParcel must handle the fields in the same order, because a Parcel has no
 * field names. The companion CREATOR is the hook Android uses to rebuild instances. The nested
 * ProductTag is parcelled through its own CREATOR.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductApi(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("productSymbol")
    val productSymbol: String?,
    @SerializedName("productNativeCode")
    val productNativeCode: String?,
    @SerializedName("provider")
    val provider: String?,
    @SerializedName("tag")
    val productTag: ProductTag?,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. The safe cast lets a null id
     * come back as null rather than throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ProductTag::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue writes a type marker with the value, so a null id survives the round trip,
        // which writeInt could not do.
        parcel.writeValue(id)
        parcel.writeString(productName)
        parcel.writeString(productSymbol)
        parcel.writeString(productNativeCode)
        parcel.writeString(provider)
        // A null productTag is written as null, and readParcelable then returns null for it.
        parcel.writeParcelable(productTag, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the required name CREATOR to build ProductApi instances and
     * arrays when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ProductApi> {
        override fun createFromParcel(parcel: Parcel): ProductApi {
            return ProductApi(parcel)
        }

        override fun newArray(size: Int): Array<ProductApi?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds a transaction list response that Gson fills from the named JSON keys, including an allowed
 * quantity and a cancel flag, and that can be passed as a Parcelable. Six fields go through the
 * Parcel, and the constructor must read them in the same order writeToParcel writes them, or every
 * later field is misread.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListTransactions(
    @field:SerializedName("count") val count: Int?,
    @field:SerializedName("allowedQuantity") val allowedQuantity: Float?,
    @field:SerializedName("allowCancel") val allowCancel: Boolean = false,
    @field:SerializedName("result") var result: List<TransactionApi>?,
    @field:SerializedName("code") override val code: Int?,
    @field:SerializedName("message") override val message: String?
) : Parcelable, BaseErrorOutput {
    /**
     * Reading the flag as any nonzero byte matches the 1 or 0 written for it, so true and false
     * survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(TransactionApi.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(count)
        parcel.writeValue(allowedQuantity)
        // Parcel has no boolean write here, so the non-null flag is stored as a single byte.
        parcel.writeByte(if (allowCancel) 1 else 0)
        parcel.writeTypedList(result)
        parcel.writeValue(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListTransactions> {
        override fun createFromParcel(parcel: Parcel): ListTransactions {
            return ListTransactions(parcel)
        }

        override fun newArray(size: Int): Array<ListTransactions?> {
            return arrayOfNulls(size)
        }
    }
}

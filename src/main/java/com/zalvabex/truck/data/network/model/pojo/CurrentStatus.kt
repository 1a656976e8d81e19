package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * The current state of a transaction: the products bought so far, the status type and the time it
 * was set ("yyyy-MM-dd'T'HH:mm:ss").
 */
data class CurrentStatus(
    val products: List<ProductPurchaseApi>? = null,
    val statusTypeApi: StatusTypeApi? = null,
    val date: String? = null
) : Parcelable {
    /**
     * Order must match writeToParcel: products, statusTypeApi, date. A null list reads back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ProductPurchaseApi.CREATOR),
        parcel.readParcelable(StatusTypeApi::class.java.classLoader),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(products)
        parcel.writeParcelable(statusTypeApi, flags)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrentStatus> {
        override fun createFromParcel(parcel: Parcel): CurrentStatus {
            return CurrentStatus(parcel)
        }

        override fun newArray(size: Int): Array<CurrentStatus?> {
            return arrayOfNulls(size)
        }
    }
}

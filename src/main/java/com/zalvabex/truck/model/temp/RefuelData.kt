/*
 * Carries one refuel's state between screens as a Parcel. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor reads them in that same order. A field added,
 * removed or moved must change both at the same position, or every later value is read from the
 * wrong bytes. Nested objects such as the station, the product lists, the transaction and the
 * truck go through their own Parcelable code. CREATOR rebuilds the whole object through the Parcel
 * constructor.
 */
package com.zalvabex.truck.model.temp

import android.os.Parcel
import android.os.Parcelable

import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.model.Truck

/**
 * The state of one refuel, handed from screen to screen: the station, the chosen pump and
 * products, the transaction once the server has one, and the flags that steer the flow. ongoing
 * marks a transaction resumed from the app data, which skips the product choice.
 */
data class RefuelData(
    var station: Station? = null,
    var confirmed: Boolean = false,
    var pumpSelect: Int? = null,
    var transactionId: Int? = null,
    var selectedProducts: List<ProductItem>? = null,
    var availableProducts: List<ProductItem>? = null,
    var transaction: Transaction? = null,
    var prepaid: Boolean = false,
    var startedBy3rdPartyApp: Boolean = false,
    var truck: Truck? = null,
    var vehicleButtonEnabled: Boolean = false,
    var allowRefuelWithPermission: Boolean = false,
    var isOffline: Boolean = false,
    var errorMessage: String? = null,
    var ongoing: Boolean? = null,
    var isWaitingSubmit: Boolean = false,
    var isFinishedSubmit: Boolean = false,
    var hasActiveRoute: Boolean = false,
    var allowCancel: Boolean = false,
    var finishAfterQrAction: Boolean = false
) : Parcelable {

    /**
     * Read order must match writeToParcel; the flags travel as single bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Station::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(ProductItem),
        parcel.createTypedArrayList(ProductItem),
        parcel.readParcelable(Transaction::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(Truck::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Each non-null Boolean flag travels as one byte: 1 for true, 0 for false. The reader treats
     * any nonzero byte as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(station, flags)
        parcel.writeByte(if (confirmed) 1 else 0)
        // writeValue records a null here, and the reader casts with as? Int. A missing pump or
        // transaction id therefore stays null instead of becoming 0.
        parcel.writeValue(pumpSelect)
        parcel.writeValue(transactionId)
        // A null list is written so that createTypedArrayList gives null back, not an empty list.
        // Each item is written by ProductItem.writeToParcel and read by ProductItem's CREATOR.
        parcel.writeTypedList(selectedProducts)
        parcel.writeTypedList(availableProducts)
        // A null transaction is written as null and readParcelable returns null for it, so a
        // refuel without a server transaction survives the trip.
        parcel.writeParcelable(transaction, flags)
        parcel.writeByte(if (prepaid) 1 else 0)
        parcel.writeByte(if (startedBy3rdPartyApp) 1 else 0)
        parcel.writeParcelable(truck, flags)
        parcel.writeByte(if (vehicleButtonEnabled) 1 else 0)
        parcel.writeByte(if (allowRefuelWithPermission) 1 else 0)
        parcel.writeByte(if (isOffline) 1 else 0)
        // A null error message stays null after reading.
        parcel.writeString(errorMessage)
        // ongoing is nullable, so it goes through writeValue to keep its three states: null, true
        // or false. A byte would turn null into false.
        parcel.writeValue(ongoing)
        parcel.writeByte(if (isWaitingSubmit) 1 else 0)
        parcel.writeByte(if (isFinishedSubmit) 1 else 0)
        parcel.writeByte(if (hasActiveRoute) 1 else 0)
        parcel.writeByte(if (allowCancel) 1 else 0)
        parcel.writeByte(if (finishAfterQrAction) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RefuelData> {
        /**
         * Delegates to the Parcel constructor, so the reading order is kept in one place.
         */
        override fun createFromParcel(parcel: Parcel): RefuelData = RefuelData(parcel)

        override fun newArray(size: Int): Array<RefuelData?> = arrayOfNulls(size)
    }
}

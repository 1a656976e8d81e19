package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable
import com.zalvabex.truck.model.enum_.TransactionStatus

/**
 * A refuel transaction as the lists and detail screens show it (built by TransactionMapper):
 * quantities and names of the fuel and AdBlue bought, the state name and its localized title, the
 * products, the status date as text and as a timestamp, the card, the station it ran at, the pump,
 * the driver's name and the truck's plate.
 */
data class Transaction(
    val id: Int = 0,
    val fuelQty: Float? = null,
    val fuelName: String? = null,
    val adblueQty: Float? = null,
    val adblueName: String? = null,
    val transactionState: String? = null,
    val statusInLocale: String? = null,
    val products: List<Product>? = null,
    val date: String? = null,
    val statusTimestamp: Long = 0L,
    val card: Card? = null,
    val routelessStation: RoutelessStation? = null,
    val routeStation: RouteStation? = null,
    val selectedPump: Int? = null,
    val driverFirstName: String? = null,
    val driverLastName: String? = null,
    val truckLicensePlate: String? = null,
    val showExtended: Boolean = false
) : Parcelable {

    /**
     * The state as a TransactionStatus; null when the state is missing or not one of them.
     */
    val transactionStatus: TransactionStatus?
        get() = TransactionStatus.fromStatus(transactionState)

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Product),
        parcel.readString(),
        parcel.readLong(),
        parcel.readParcelable(Card::class.java.classLoader),
        parcel.readParcelable(RoutelessStation::class.java.classLoader),
        parcel.readParcelable(RouteStation::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeValue(fuelQty)
        parcel.writeString(fuelName)
        parcel.writeValue(adblueQty)
        parcel.writeString(adblueName)
        parcel.writeString(transactionState)
        parcel.writeString(statusInLocale)
        parcel.writeTypedList(products)
        parcel.writeString(date)
        parcel.writeLong(statusTimestamp)
        parcel.writeParcelable(card, flags)
        parcel.writeParcelable(routelessStation, flags)
        parcel.writeParcelable(routeStation, flags)
        parcel.writeValue(selectedPump)
        parcel.writeString(driverFirstName)
        parcel.writeString(driverLastName)
        parcel.writeString(truckLicensePlate)
        parcel.writeByte(if (showExtended) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel) = Transaction(parcel)
        override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
    }
}

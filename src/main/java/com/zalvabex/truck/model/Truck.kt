/*
 * Holds one truck's details and lets Android pass it as a Parcel. writeToParcel writes the six
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that order.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

data class Truck(
    var id: Int = 0,
    var licensePlate: String? = "",
    var brand: String? = "",
    var model: String? = "",
    var card: Card? = null,
    var claimAllowed: Boolean? = null
) : Parcelable {
    /**
     * Each read must match the position and type of its write in writeToParcel. A null
     * claimAllowed survives because it goes through writeValue and readValue.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Card::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun equals(other: Any?): Boolean {
        return if(other == null || other !is Truck) {
            false
        } else {
            // Only id is compared, so a truck whose plate or brand changed still equals its old
            // copy; hashCode also uses only id to stay consistent.
            id == other.id
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(licensePlate)
        parcel.writeString(brand)
        parcel.writeString(model)
        parcel.writeParcelable(card, flags)
        parcel.writeValue(claimAllowed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Truck> {
        override fun createFromParcel(parcel: Parcel): Truck {
            return Truck(parcel)
        }

        override fun newArray(size: Int): Array<Truck?> {
            return arrayOfNulls(size)
        }
    }
}

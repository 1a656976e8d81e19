/*
 * Holds the criteria for filtering stations and carries them across Android Parcels. The Parcel
 * constructor must read the fields in exactly the order that writeToParcel writes them, so adding
 * or reordering a field means changing both.
 */
package com.zalvabex.truck.model.filter

import android.os.Parcel
import android.os.Parcelable

data class StationFilter(
  var id: Int = 0,
  var networks: MutableList<Brand> = mutableListOf(),
  var countries: MutableList<Country> = mutableListOf(),
  var addresses: MutableList<Address> = mutableListOf(),
  var range: Int? = null,
  var acceptedCard: AcceptedCard? = null,
  var authorised: Boolean = false,
  var updatedAt: Long = 0L
) : Parcelable, Comparable<StationFilter> {
  /**
   * Only the filtering criteria count here, so a filter that has just an id, authorised or
   * updatedAt set is still empty.
   */
  fun isEmpty() =
    range == null && networks.isEmpty() && acceptedCard == null && countries.isEmpty() && addresses.isEmpty()

  /**
   * Null typed lists read from the Parcel become empty lists, which keeps the list fields
   * non-null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.createTypedArrayList(Brand.CREATOR) ?: mutableListOf(),
    parcel.createTypedArrayList(Country.CREATOR) ?: mutableListOf(),
    parcel.createTypedArrayList(Address.CREATOR) ?: mutableListOf(),
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readParcelable(AcceptedCard::class.java.classLoader),
    parcel.readByte() != 0.toByte(),
    parcel.readLong()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeTypedList(networks)
    parcel.writeTypedList(countries)
    parcel.writeTypedList(addresses)
    // writeValue keeps a null range distinct from a number, and the constructor reads it back with
    // readValue.
    parcel.writeValue(range)
    parcel.writeParcelable(acceptedCard, flags)
    parcel.writeByte(if (authorised) 1.toByte() else 0)
    parcel.writeLong(updatedAt)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun compareTo(other: StationFilter): Int {
    // Orders by range, then acceptedCard, then updatedAt, with null before any value; a filter
    // whose range is null sorts before one whose range is 50.
    return compareValuesBy(
      this,
      other,
      StationFilter::range,
      StationFilter::acceptedCard,
      StationFilter::updatedAt
    )
  }

  companion object CREATOR : Parcelable.Creator<StationFilter> {
    override fun createFromParcel(parcel: Parcel): StationFilter {
      return StationFilter(parcel)
    }

    override fun newArray(size: Int): Array<StationFilter?> {
      return arrayOfNulls(size)
    }
  }
}

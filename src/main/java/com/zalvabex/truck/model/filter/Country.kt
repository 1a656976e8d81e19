/*
 * Holds a country filter as a StationProperty that can be passed in a Parcel. writeToParcel writes
 * id, name and iso in that order, and the Parcel constructor, called by CREATOR, reads them back
 * the same way.
 */
package com.zalvabex.truck.model.filter

import android.os.Parcel
import android.os.Parcelable

/**
 * A country a station filter can be limited to, with its ISO code.
 */
data class Country(
  override val id: Int,
  override val name: String?,
  val iso: String?
) : StationProperty {

  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(name)
    // A new field must be written here and read in the constructor at the same position.
    parcel.writeString(iso)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<Country> {
    override fun createFromParcel(parcel: Parcel): Country = Country(parcel)

    override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
  }
}

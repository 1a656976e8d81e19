package com.zalvabex.truck.model.filter

import android.os.Parcel
import android.os.Parcelable

/**
 * An address a station filter can be limited to; name is the full address text. A null name
 * marks the loading row of the address list.
 */
data class Address(
  override val id: Int,
  override val name: String?
) : StationProperty {

  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(name)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<Address> {
    override fun createFromParcel(parcel: Parcel): Address = Address(parcel)

    override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
  }
}

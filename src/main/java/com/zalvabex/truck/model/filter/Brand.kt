/*
 * Holds a station brand as a StationProperty that can be passed in a Parcel. The Parcel
 * constructor reads id and then name, the order writeToParcel writes them, and CREATOR rebuilds
 * instances through it.
 */
package com.zalvabex.truck.model.filter

import android.os.Parcel
import android.os.Parcelable

/**
 * A filling-station network (brand) a station filter can be limited to.
 */
data class Brand(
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

  companion object CREATOR : Parcelable.Creator<Brand> {
    override fun createFromParcel(parcel: Parcel): Brand = Brand(parcel)

    override fun newArray(size: Int): Array<Brand?> = arrayOfNulls(size)
  }
}

package com.zalvabex.truck.model.filter

import android.os.Parcel
import android.os.Parcelable

/**
 * A fuel card a station accepts, usable as a station filter. The property names are also the
 * JSON keys of a station's stored card list (see CardFilterParser). Cards order by id.
 */
data class AcceptedCard(
  val id: Int,
  val name: String?,
  val pictureUrl: String?
) : Parcelable, Comparable<AcceptedCard> {

  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString(),
    parcel.readString()
  )

  override fun compareTo(other: AcceptedCard): Int = id.compareTo(other.id)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(name)
    parcel.writeString(pictureUrl)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<AcceptedCard> {
    override fun createFromParcel(parcel: Parcel): AcceptedCard = AcceptedCard(parcel)

    override fun newArray(size: Int): Array<AcceptedCard?> = arrayOfNulls(size)
  }
}

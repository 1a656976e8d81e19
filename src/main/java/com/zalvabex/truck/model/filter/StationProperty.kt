/*
 * Common contract for parcelable station attributes that have an integer id and an optional name.
 */
package com.zalvabex.truck.model.filter

import android.os.Parcelable

interface StationProperty : Parcelable {

  val id: Int
  val name: String?
}

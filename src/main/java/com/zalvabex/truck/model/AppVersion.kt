/*
 * Holds an app name and version pair that can be parceled; the Parcel constructor reads both
 * strings back in the order writeToParcel wrote them.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

data class AppVersion(val app: String?, val version: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * True only when both fields are null, so AppVersion(null, "2") is not empty.
     */
    fun isEmpty(): Boolean {
        return app == null && version == null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app)
        parcel.writeString(version)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AppVersion> {
        override fun createFromParcel(parcel: Parcel): AppVersion = AppVersion(parcel)
        override fun newArray(size: Int): Array<AppVersion?> = arrayOfNulls(size)
    }
}

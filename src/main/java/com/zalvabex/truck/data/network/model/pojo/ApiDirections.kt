/*
 * Keeps a raw directions JSON object from the response alongside the BaseErrorOutput code and
 * message, and makes it Parcelable by writing the JSON as text.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

data class ApiDirections(
    @SerializedName("directions") val directionsApiJson: JsonObject
    , @SerializedName("code") override val code: Int?
    , @SerializedName("message") override val message: String?
) : BaseErrorOutput, Parcelable {
    /**
     * Parses the stored JSON text back into an object; code is read with readValue so a null code
     * survives, matching writeValue in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        JsonParser().parse(parcel.readString()).asJsonObject,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(directionsApiJson.toString())
        // writeValue records a type tag with the value, so it can also write null, which writeInt
        // cannot.
        parcel.writeValue(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiDirections> {
        override fun createFromParcel(parcel: Parcel): ApiDirections {
            return ApiDirections(parcel)
        }

        override fun newArray(size: Int): Array<ApiDirections?> {
            return arrayOfNulls(size)
        }
    }
}

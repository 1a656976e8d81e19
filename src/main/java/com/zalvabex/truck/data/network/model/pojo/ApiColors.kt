/*
 * Holds three color strings from the JSON fields border, inside and font and makes them
 * Parcelable; hasValidColors checks each against a six-digit hex pattern held in the companion.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ApiColors(
    @SerializedName("border") val border: String?,
    @SerializedName("inside") val background: String?,
    @SerializedName("font") val text: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ApiColors> {
        /**
         * Accepts only a hash followed by exactly six hex digits, e.g. #1A2b3C; short or alpha
         * forms such as #FFF or #FF00FF00 fail.
         */
        private const val VALID_COLOR_PATTERN = "^#[0-9a-fA-F]{6}\$"
        private val pattern = VALID_COLOR_PATTERN.toRegex()

        override fun createFromParcel(parcel: Parcel): ApiColors {
            return ApiColors(parcel)
        }

        override fun newArray(size: Int): Array<ApiColors?> {
            return arrayOfNulls(size)
        }

        fun getPattern(): Regex {
            return pattern
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(border)
        parcel.writeString(background)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null color becomes the text "null" through toString, which never matches, so any missing
     * color makes the whole check false.
     */
    fun hasValidColors(): Boolean {
        return pattern.matches(border.toString()) && pattern.matches(background.toString()) && pattern.matches(text.toString())
    }
}

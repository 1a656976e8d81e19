/*
 * Models a truck that Gson reads from JSON and that can travel through an Android Parcel. It
 * carries plate and vehicle details, fill tolerances as text, a card, the current driver, an error
 * code and message for BaseErrorOutput, and a claim flag. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must handle all fourteen values in the same sequence.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TruckApi(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "licensePlate")
    val licensePlate: String?,
    @SerializedName(value = "brand")
    val brand: String?,
    @SerializedName(value = "model")
    val model: String?,
    @SerializedName(value = "euroClass")
    val euroClass: String?,
    @SerializedName(value = "axes")
    val axes: String?,
    @SerializedName(value = "mass")
    val mass: String?,
    @SerializedName(value = "fillToleranceHigh")
    val fillToleranceHigh: String?,
    @SerializedName(value = "fillToleranceLow")
    val fillToleranceLow: String?,
    @SerializedName(value = "card")
    val card: CardApi?,
    @SerializedName(value = "currentDriver")
    val currentDriver: DriverApi?,
    @SerializedName(value = "code")
    override val code: Int?,
    @SerializedName(value = "message")
    override val message: String?,
    @SerializedName(value = "claimAllowed")
    val claimAllowed: Boolean?
) : Parcelable, BaseErrorOutput {
    /**
     * Reads values back in write order. The eight text fields all use readString, so swapping two
     * of them, such as brand and model, in only one method would still run but would silently
     * exchange their values. The nullable code and claimAllowed come back through readValue and
     * as?.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(CardApi::class.java.classLoader),
        parcel.readParcelable(DriverApi::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    ) {
    }

    /**
     * mass and both fill tolerances are written as raw strings with no number parsing.
     * claimAllowed goes last through writeValue, which keeps null distinct from false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(licensePlate)
        parcel.writeString(brand)
        parcel.writeString(model)
        parcel.writeString(euroClass)
        parcel.writeString(axes)
        parcel.writeString(mass)
        parcel.writeString(fillToleranceHigh)
        parcel.writeString(fillToleranceLow)
        parcel.writeParcelable(card, flags)
        parcel.writeParcelable(currentDriver, flags)
        parcel.writeValue(code)
        parcel.writeString(message)
        parcel.writeValue(claimAllowed)
    }

    /**
     * Returns 0 because nothing here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the name CREATOR. newArray returns an array of nulls, for
     * example size 2 gives [null, null].
     */
    companion object CREATOR : Parcelable.Creator<TruckApi> {
        override fun createFromParcel(parcel: Parcel): TruckApi {
            return TruckApi(parcel)
        }

        override fun newArray(size: Int): Array<TruckApi?> {
            return arrayOfNulls(size)
        }
    }
}

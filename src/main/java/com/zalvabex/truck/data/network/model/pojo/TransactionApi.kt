/*
 * Models a transaction that Gson builds from JSON and that can travel through an Android Parcel.
 * Gson fills the fields by their serialized names. writeToParcel flattens the thirteen values in
 * one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The code and message fields implement BaseErrorOutput.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransactionApi(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "fuelQty")
    val fuelQty: Float?,
    @SerializedName(value = "adblueQty")
    val adblueQty: Float?,
    @SerializedName(value = "currentStatus")
    val currentStatus: CurrentStatus?,
    @SerializedName(value = "currentStatusTitle")
    val currentStatusTitle: String?,
    @SerializedName(value = "createdAt")
    var createdAt: String?,
    @SerializedName(value = "card")
    var card: CardApi?,
    @SerializedName(value = "routelessStation")
    val routelessStation: RoutelessStationApi?,
    @SerializedName(value = "routeStation")
    val routeStation: RouteStationApi?,
    @SerializedName(value = "selectedPump")
    val selectedPump: Int?,
    @SerializedName(value = "showExtended")
    val showExtended: Boolean?,
    @SerializedName(value = "code")
    override val code: Int?,
    @SerializedName(value = "message")
    override val message: String?,
) : Parcelable, BaseErrorOutput {
    /**
     * Rebuilds an instance by reading each value in exactly the order writeToParcel wrote it.
     * Adding or moving a field in one method without mirroring it in the other shifts every later
     * read. Nullable numbers and the Boolean come back from readValue untyped, so as? restores a
     * written null. For example, a transaction with no fuelQty writes a null marker and reads back
     * fuelQty = null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readParcelable(CurrentStatus::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(CardApi::class.java.classLoader),
        parcel.readParcelable(RoutelessStationApi::class.java.classLoader),
        parcel.readParcelable(RouteStationApi::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    /**
     * The non-null id goes through writeInt. Nullable Float, Int and Boolean values use writeValue
     * so that null survives. Nested objects use writeParcelable, which records the class name so
     * readParcelable can locate its creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeValue(fuelQty)
        parcel.writeValue(adblueQty)
        parcel.writeParcelable(currentStatus, flags)
        parcel.writeString(currentStatusTitle)
        parcel.writeString(createdAt)
        parcel.writeParcelable(card, flags)
        parcel.writeParcelable(routelessStation, flags)
        parcel.writeParcelable(routeStation, flags)
        parcel.writeValue(selectedPump)
        parcel.writeValue(showExtended)
        parcel.writeValue(code)
        parcel.writeString(message)
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit
     * stays clear.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static member with exactly the name CREATOR when unparcelling.
     * createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<TransactionApi> {
        override fun createFromParcel(parcel: Parcel): TransactionApi {
            return TransactionApi(parcel)
        }

        /**
         * Returns size empty slots, for example size 3 gives [null, null, null], for Parcel to
         * fill when it reads typed arrays.
         */
        override fun newArray(size: Int): Array<TransactionApi?> {
            return arrayOfNulls(size)
        }
    }
}

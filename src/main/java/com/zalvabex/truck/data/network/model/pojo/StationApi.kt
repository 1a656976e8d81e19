/*
 * Describes one filling station and makes it Parcelable, so it can be passed between components
 * intact. writeToParcel writes nineteen fields and the Parcel constructor reads them back one for
 * one. Country, network and accepted cards nest as their own Parcelables, and nullable numbers and
 * flags travel as tagged values. The non-null mobile-payments flag is packed into a single byte.
 */
package com.zalvabex.truck.data.network.model.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A filling station as the server sends it. coordinates holds "lat lng" split by one space;
 * distance is in metres from the location the request sent; acceptedCards keeps the raw JSON of
 * the card list (see AcceptedCardListDeserializer).
 */
data class StationApi(
    val id: Int = 0,
    val name: String? = null,
    val address: String? = null,
    val city: String? = null,
    val country: CountryApi? = null,
    val email: String? = null,
    val phone: String? = null,
    val pumpCount: Int? = null,
    val automatic: Boolean? = null,
    val outOfService: Boolean? = null,
    val coordinates: String? = null,
    val photo: String? = null,
    val fillingStationNetwork: ApiFillingStationNetwork? = null,
    val crtPartner: Boolean? = null,
    val crtMap: Boolean? = null,
    val acceptedCards: AcceptedCardListApi? = null,
    val useInGo: Boolean? = null,
    val distance: Float? = null,
    val isMobilePaymentsAvailable: Boolean = false
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Nullable numbers and flags go
     * through readValue so null stays distinct from 0 and false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(CountryApi::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ApiFillingStationNetwork::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readParcelable(AcceptedCardListApi::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readByte() != 0.toByte()
    )

    /**
     * This write order is the read order of the Parcel constructor. Inserting, removing or
     * swapping one line shifts every later field, and the reader then misreads everything after
     * it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(city)
        // A null country is written as a null marker and read back as null by readParcelable.
        parcel.writeParcelable(country, flags)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeValue(pumpCount)
        parcel.writeValue(automatic)
        parcel.writeValue(outOfService)
        parcel.writeString(coordinates)
        parcel.writeString(photo)
        parcel.writeParcelable(fillingStationNetwork, flags)
        parcel.writeValue(crtPartner)
        parcel.writeValue(crtMap)
        parcel.writeParcelable(acceptedCards, flags)
        parcel.writeValue(useInGo)
        // distance is a nullable Float, so a missing distance stays null instead of reading back
        // as 0.
        parcel.writeValue(distance)
        // Encodes true as 1 and false as 0; the reader treats any non-zero byte as true.
        parcel.writeByte(if (isMobilePaymentsAvailable) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StationApi> {
        override fun createFromParcel(parcel: Parcel): StationApi {
            return StationApi(parcel)
        }

        override fun newArray(size: Int): Array<StationApi?> {
            return arrayOfNulls(size)
        }
    }
}

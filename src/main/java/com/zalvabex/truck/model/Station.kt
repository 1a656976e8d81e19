package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * A filling station as the app shows it, built from the server (StationMapper) or from the
 * favourites table (StationFromDbMapper). groupId, groupName and logo describe the station's
 * network (brand); acceptedCards is the JSON text of the card list; distance is in metres; uid is
 * the local row id and stays null for a station that was never stored.
 */
data class Station(
    var uid: Long? = null,
    var id: Int? = null,
    var name: String? = null,
    var address: String? = null,
    var city: String? = null,
    var country: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var pumpCount: Int? = null,
    var automatic: Boolean? = null,
    var outOfService: Boolean? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var photo: String? = null,
    var logo: String? = null,
    var favourite: Boolean? = null,
    var groupId: Int? = null,
    var groupName: String? = null,
    var crtPartner: Boolean? = null,
    var crtMap: Boolean? = null,
    var acceptedCards: String? = null,
    var useInGo: Boolean? = null,
    var countryId: Int? = null,
    var distance: Float? = null,
    var isMobilePaymentsAvailable: Boolean = false
) : Parcelable, ClusterItem {

    /**
     * Whether the truck is close enough to refuel here; StationPresenter sets it from distance.
     * Not part of equals.
     */
    var distanceToRefuelAllowed: Boolean = false

    /**
     * The station id a third-party app started the refuel with; null when the station was picked
     * in this app. Not part of equals.
     */
    var drvStationId: String? = null

    val isStartedFrom3rdPartyApp: Boolean
        get() = drvStationId != null

    /**
     * Both coordinates are present; StationMapper leaves both null when "lat lng" can't be split.
     */
    val hasValidCoordinates: Boolean
        get() = latitude != null && longitude != null

    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readByte() != 0.toByte()
    ) {
        distanceToRefuelAllowed = parcel.readByte() != 0.toByte()
        drvStationId = parcel.readString()
    }

    /**
     * Same order as the parcel constructor; the two body fields come last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(uid)
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeValue(pumpCount)
        parcel.writeValue(automatic)
        parcel.writeValue(outOfService)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeString(photo)
        parcel.writeString(logo)
        parcel.writeValue(favourite)
        parcel.writeValue(groupId)
        parcel.writeString(groupName)
        parcel.writeValue(crtPartner)
        parcel.writeValue(crtMap)
        parcel.writeString(acceptedCards)
        parcel.writeValue(useInGo)
        parcel.writeValue(countryId)
        parcel.writeValue(distance)
        parcel.writeByte(if (isMobilePaymentsAvailable) 1 else 0)
        parcel.writeByte(if (distanceToRefuelAllowed) 1 else 0)
        parcel.writeString(drvStationId)
    }

    override fun describeContents() = 0

    /**
     * Map clustering places the station at its coordinates, 0.0 standing in for a missing one;
     * callers add only stations with valid coordinates.
     */
    override fun getPosition(): LatLng = LatLng(latitude ?: 0.0, longitude ?: 0.0)

    override fun getTitle(): String? = name

    override fun getSnippet(): String? = address

    companion object CREATOR : Parcelable.Creator<Station> {
        override fun createFromParcel(parcel: Parcel) = Station(parcel)
        override fun newArray(size: Int): Array<Station?> = arrayOfNulls(size)
    }
}

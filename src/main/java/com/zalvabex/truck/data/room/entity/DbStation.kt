/*
 * A station record that serves both as a row of the Room table named by the constants below and as
 * the target of Gson parsing, with every JSON key and the indexed column taken from the companion
 * constants. Each station has two identifiers: uid is a local key that Room auto-generates, and id
 * is the value read from JSON.
 */
package com.zalvabex.truck.data.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The unique index on the id column stops two rows from sharing a station id, even though they get
 * different uid values. An insert that repeats an id conflicts with the existing row.
 */
@Entity(tableName = DbStation.STATIONS_TABLE_NAME, indices = [Index(value = [DbStation.ID], unique = true)])
data class DbStation(
    @PrimaryKey(autoGenerate = true) var uid: Long? = 0.toLong(),
    @SerializedName(ID) var id: Int? = 0,
    @SerializedName(NAME) var name: String? = "",
    @SerializedName(ADDRESS) var address: String? = "",
    @SerializedName(CITY) var city: String? = "",
    @SerializedName(COUNTRY) var country: String? = "",
    @SerializedName(COUNTRY_ID) var countryId: Int? = 0,
    @SerializedName(EMAIL) var email: String? = "",
    @SerializedName(PHONE) var phone: String? = "",
    @SerializedName(PUMP_COUNT) var pumpCount: Int? = 0,
    @SerializedName(AUTOMATIC) var automatic: Boolean? = false,
    @SerializedName(OUT_OF_SERVICE) var outOfService: Boolean? = false,
    @SerializedName(LATITUDE) var latitude: Double? = 0.0,
    @SerializedName(LONGITUDE) var longtitude: Double? = 0.0,
    @SerializedName(PHOTO) var photo: String? = "",
    @SerializedName(LOGO) var logo: String? = "",
    @SerializedName(FAVOURITE) var favourite: Boolean? = false,
    @SerializedName(GROUP_ID) var groupId: Int? = 0,
    @SerializedName(CRT_PARTNER) var crtPartner: Boolean? = false,
    @SerializedName(CRT_MAP) var crtMap: Boolean? = false,
    @SerializedName(ACCEPTED_CARDS) var acceptedCards: String? = "",
    @SerializedName(GROUP_NAME) var groupName: String?= ""
){

    /**
     * ID does two jobs: it names the JSON key and the indexed column. Renaming it changes both.
     */
    companion object {
        const val STATIONS_TABLE_NAME = "Stations"

        const val ID = "id"
        const val NAME = "name"
        const val ADDRESS = "address"
        const val CITY = "city"
        const val COUNTRY = "country"
        const val COUNTRY_ID = "countryId"
        const val EMAIL = "email"
        const val PHONE = "phone"
        const val PUMP_COUNT = "pumpCount"
        const val AUTOMATIC = "automatic"
        const val OUT_OF_SERVICE = "outOfService"
        const val LATITUDE = "latitude"
        /**
         * The JSON key here is "longitude", but the Room column takes its name from the property,
         * longtitude.
         */
        const val LONGITUDE = "longitude"
        const val PHOTO = "photo"
        const val LOGO = "logo"
        const val FAVOURITE = "favourite"
        const val GROUP_ID = "groupId"
        /**
         * These three keys use underscores, unlike the camelCase keys above. A key that does not
         * match the incoming JSON exactly leaves its field at the default.
         */
        const val CRT_PARTNER = "crt_partner"
        const val CRT_MAP = "crt_map"
        const val ACCEPTED_CARDS = "accepted_cards"
        const val GROUP_NAME = "groupName"

    }

}

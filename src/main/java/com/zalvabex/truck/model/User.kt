/*
 * Groups a driver, a truck and a station with a role list and four permission flags, and lets
 * Android pass them as a Parcel. writeToParcel writes the nested objects, then the roles, then
 * each flag as one byte, and the Parcel constructor reads them back in that order. Equality and
 * hashing cover every field.
 */
package com.zalvabex.truck.model

import android.os.Parcel
import android.os.Parcelable

data class User(
    var driver: Driver? = null,
    var truck: Truck? = null,
    var station: Station? = null,
    var roles: List<String>? = null,
    var allowRemoteTransaction: Boolean = false,
    var allowWaitingTransaction: Boolean = false,
    var allowRefuelWithPermission: Boolean = false,
    var allowWithSMSAuthentication: Boolean = false
) : Parcelable {

    /**
     * Each flag byte reads as true for any nonzero value. The eight reads must stay in the same
     * order as the writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Driver::class.java.classLoader),
        parcel.readParcelable(Truck::class.java.classLoader),
        parcel.readParcelable(Station::class.java.classLoader),
        parcel.createStringArrayList(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Gives an empty set when roles is null and drops duplicate names, so [a, b, a] becomes {a,
     * b}.
     */
    fun rolesAsSet(): Set<String> {
        return roles?.toSet() ?: emptySet()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(driver, flags)
        parcel.writeParcelable(truck, flags)
        parcel.writeParcelable(station, flags)
        parcel.writeStringList(roles)
        parcel.writeByte(if (allowRemoteTransaction) 1 else 0)
        parcel.writeByte(if (allowWaitingTransaction) 1 else 0)
        parcel.writeByte(if (allowRefuelWithPermission) 1 else 0)
        parcel.writeByte(if (allowWithSMSAuthentication) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is User) {
            false
        } else {
            // Nested objects use their own equals, so users whose trucks share an id but differ in
            // plate still count as equal.
            this.driver == other.driver &&
            this.truck == other.truck &&
            this.station == other.station &&
            this.roles == other.roles &&
            this.allowRemoteTransaction == other.allowRemoteTransaction &&
            this.allowWaitingTransaction == other.allowWaitingTransaction &&
            this.allowRefuelWithPermission == other.allowRefuelWithPermission &&
            this.allowWithSMSAuthentication == other.allowWithSMSAuthentication
        }
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, with null as 0 and each flag as 1 or 0.
        // With all objects null and only allowRemoteTransaction true, the later steps give 1, 31,
        // 961 and then 29791.
        var result = driver?.hashCode() ?: 0
        result = 31 * result + (truck?.hashCode() ?: 0)
        result = 31 * result + (station?.hashCode() ?: 0)
        result = 31 * result + (roles?.hashCode() ?: 0)
        result = 31 * result + (if (allowRemoteTransaction) 1 else 0)
        result = 31 * result + (if (allowWaitingTransaction) 1 else 0)
        result = 31 * result + (if (allowRefuelWithPermission) 1 else 0)
        result = 31 * result + (if (allowWithSMSAuthentication) 1 else 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}

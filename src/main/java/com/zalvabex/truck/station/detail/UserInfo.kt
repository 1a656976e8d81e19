/*
 * Flattens a possibly null User into display strings for data binding. Every driver and truck
 * value falls back to an empty string when the user or any link in its chain is null.
 */
package com.zalvabex.truck.station.detail

import androidx.databinding.BaseObservable
import com.zalvabex.truck.model.User

/**
 * Values are fixed at construction and notifyChange is never called, so showing a different User
 * needs a new instance.
 */
class UserInfo(user: User?) : BaseObservable() {

    private val firstName = user?.driver?.firstName ?: ""
    private val lastName = user?.driver?.lastName ?: ""

    val fullName = "$firstName $lastName"
    val phone = user?.driver?.phone ?: ""
    val company = user?.driver?.company ?: ""
    val licensePlate = user?.truck?.licensePlate ?: ""
    val brand = user?.truck?.brand ?: ""
    val model = user?.truck?.model ?: ""
    val cardNumber = user?.truck?.card?.cardNumber ?: ""

    // Names the user card binding reads.
    val userName get() = fullName
    val userPhone get() = phone
    val userCompany get() = company
    val truckCarBrand get() = brand
    val truckCarModel get() = model
    val truckCarNumber get() = licensePlate
}

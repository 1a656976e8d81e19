package com.zalvabex.truck.settings

import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.filter.StationFilter

/**
 * Persistent app settings. clearSession drops session values, while device-level values such as
 * the GUID and language survive it.
 */
interface SettingsStore {
    fun getDefaultLanguage(): String
    /**
     * forAuth selects one of two independent stored filters. Returns null when none is stored.
     */
    fun getStationFilter(forAuth: Boolean): StationFilter?

    fun saveStationFilter(stationFilter: StationFilter, forAuth: Boolean)
    fun removeStationFilter(forAuth: Boolean)
    fun removeStationFilters()

    fun getGuid(): String
    /**
     * Keyed by the currently stored driver, so the result changes after saveDriver stores a
     * different driver.
     */
    fun getPinCode(): String
    fun setPinCode(pinCode: String)

    fun getPinTries(): Int
    fun setPinTries(tries: Int)

    fun getPushToken(): String
    fun setPushToken(token: String)

    fun getToken(): String
    fun setToken(token: String)

    fun getUserRoles(): Set<String>
    fun setUserRoles(roles: Set<String>)

    fun getDriver(): Driver?
    fun saveDriver(driver: Driver?)

    fun getTruck(): Truck?
    fun saveTruck(truck: Truck?)

    fun clearSession()

    /**
     * Reads the same entry getPinCode uses when this driver is the stored one.
     */
    fun getDriverPinCode(driver: Driver): String
    fun setDriverPinCode(pinCode: String, driver: Driver)
    fun getDriverPinTries(driver: Driver): Int
    fun setDriverPinTries(tries: Int, driver: Driver)

    fun getSupportPhone(): String
    fun setSupportPhone(phoneNumber: String)

    fun isRemoteTransactionAllowed(): Boolean
    fun setRemoteTransactionAllowed(isAllowed: Boolean)

    fun isRefuelingTransactionShown(): Boolean
    fun setRefuelingTransactionShown(showed: Boolean)

    fun isRefuelWithPermissionAllowed(): Boolean
    fun setRefuelWithPermissionAllowed(isAllowed: Boolean)

    fun isLanguageSet(): Boolean
    fun setLanguage(language: String)
    fun getLanguage(): String

    fun isThirdPartyStarted(): Boolean
    fun getThirdPartyStationId(): String
    fun setThirdPartyStarted(started: Boolean)
    fun setThirdPartyStationId(stationId: String)
    /**
     * Acts only while the third-party flag is set, and then also drops the token.
     */
    fun clearThirdParty()

    fun setSmsAuthenticationAllowed(isAllowed: Boolean)
}

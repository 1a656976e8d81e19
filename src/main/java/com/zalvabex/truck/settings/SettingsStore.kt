package com.zalvabex.truck.settings

import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.filter.StationFilter

/**
 * Persistent app settings. clearSession drops session values, while device-level values such as
 * the GUID and language survive it.
 */
interface SettingsStore {
    val defaultLanguage: String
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
    val pinCode: String
    fun setPinCode(pinCode: String)

    val pinTries: Int
    fun setPinTries(tries: Int)

    var pushToken: String

    val token: String
    fun setToken(token: String)

    val userRoles: Set<String>
    fun setUserRoles(roles: Set<String>)

    val driver: Driver?
    fun saveDriver(driver: Driver?)

    val truck: Truck?
    fun saveTruck(truck: Truck?)

    fun clearSession()

    /**
     * Reads the same entry pinCode uses when this driver is the stored one.
     */
    fun getDriverPinCode(driver: Driver): String
    fun setDriverPinCode(pinCode: String, driver: Driver)
    fun getDriverPinTries(driver: Driver): Int
    fun setDriverPinTries(tries: Int, driver: Driver)

    var supportPhone: String

    var isRemoteTransactionAllowed: Boolean

    var isRefuelingTransactionShown: Boolean

    var isRefuelWithPermissionAllowed: Boolean

    val isLanguageSet: Boolean
    var language: String

    val isThirdPartyStarted: Boolean
    val thirdPartyStationId: String
    fun setThirdPartyStarted(started: Boolean)
    fun setThirdPartyStationId(stationId: String)
    /**
     * Acts only while the third-party flag is set, and then also drops the token.
     */
    fun clearThirdParty()

    var isSmsAuthenticationAllowed: Boolean

    /**
     * The base URL of the API. Null when none is stored; then NetworkModule uses the URL it
     * names. Storing null removes the stored value.
     */
    var baseUrl: String?
}

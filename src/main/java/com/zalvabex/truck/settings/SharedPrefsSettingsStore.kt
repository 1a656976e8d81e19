/*
 * Keeps settings and session data in one private SharedPreferences file, storing simple values
 * directly and the station filters, driver and truck as Gson JSON strings. Every write goes
 * through an applied edit, so a getter called right after sees the new value. Pin codes and pin
 * tries are keyed per driver id, and the no-argument pin members take that id from the stored
 * driver, so saveDriver changes which entries they reach.
 */
package com.zalvabex.truck.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zalvabex.truck.identity.UuidGenerator
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.util.Logger
import com.google.gson.Gson

/**
 * The constructor is private, so instances come from Factory.get; the context is used only to open
 * the preferences file.
 */
class SharedPrefsSettingsStore private constructor(context: Context) : SettingsStore {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    override val defaultLanguage: String = "en"

    /**
     * A missing key yields an empty string, which Gson parses to null, so a filter never saved
     * reads back as null; the auth and non-auth filters sit under separate keys.
     */
    override fun getStationFilter(forAuth: Boolean): StationFilter? {
        val json = prefs.getString(stationFilterKey(forAuth), "")
        return gson.fromJson(json, StationFilter::class.java)
    }

    override fun saveStationFilter(stationFilter: StationFilter, forAuth: Boolean) {
        prefs.edit { putString(stationFilterKey(forAuth), gson.toJson(stationFilter)) }
    }

    override fun removeStationFilter(forAuth: Boolean) {
        prefs.edit { remove(stationFilterKey(forAuth)) }
    }

    override fun removeStationFilters() {
        prefs.edit {
            remove(stationFilterKey(true))
            remove(stationFilterKey(false))
        }
    }

    /**
     * The first call stores a new random UUID and later calls return that same value, so it stays
     * fixed; clearSession does not remove it.
     */
    override fun getGuid(): String {
        if (!prefs.contains("guid")) setGuid(UuidGenerator.generate())
        return prefs.getString("guid", "")!!
    }

    fun setGuid(guid: String) {
        prefs.edit { putString("guid", guid) }
    }

    /**
     * Parses the stored driver on every read to build the key, so it returns the entry for
     * whichever driver is stored now, or an empty string if that entry was never set.
     */
    override val pinCode: String get() = prefs.getString(pinCodeKey(), "")!!

    override fun setPinCode(pinCode: String) {
        prefs.edit { putString(pinCodeKey(), pinCode) }
    }

    // Pin code keys are scoped to the currently stored driver
    private fun pinCodeKey(): String = "$PIN_CODE_KEY${driver?.id}"

    /**
     * Falls back to DEFAULT_PIN_TRIES, which is 3, when nothing is stored. A stored driver with id
     * 42 gives the key pin_code_tries_42, while with no driver stored the template turns the null
     * id into pin_code_tries_null, one shared entry.
     */
    override val pinTries: Int get() = prefs.getInt(pinTriesKey(), DEFAULT_PIN_TRIES)

    override fun setPinTries(tries: Int) {
        prefs.edit { putInt(pinTriesKey(), tries) }
    }

    private fun pinTriesKey(): String = "$PIN_TRIES_KEY${driver?.id}"

    override var pushToken: String
        get() = prefs.getString(PUSH_TOKEN_KEY, "")!!
        set(token) {
            prefs.edit { putString(PUSH_TOKEN_KEY, token) }
        }

    override val token: String get() = prefs.getString(TOKEN_KEY, "")!!

    override fun setToken(token: String) {
        prefs.edit { putString(TOKEN_KEY, token) }
    }

    /**
     * Returns an empty set when no roles are stored, through either the default or the elvis.
     */
    override val userRoles: Set<String> get() = prefs.getStringSet(USER_ROLES_KEY, emptySet()) ?: emptySet()

    override fun setUserRoles(roles: Set<String>) {
        prefs.edit { putStringSet(USER_ROLES_KEY, roles) }
    }

    /**
     * Parses the stored JSON on each read, so every call returns a new Driver object, and an
     * absent key gives null.
     */
    override val driver: Driver? get() {
        val json = prefs.getString(DRIVER_KEY, "")
        return gson.fromJson(json, Driver::class.java)
    }

    override fun saveDriver(driver: Driver?) {
        // A null driver is written as the JSON text null rather than removed, and driver reads
        // it back as null.
        prefs.edit().putString(DRIVER_KEY, gson.toJson(driver)).apply()
    }

    override val truck: Truck? get() {
        val json = prefs.getString(TRUCK_KEY, "")
        return gson.fromJson(json, Truck::class.java)
    }

    /**
     * Unlike saveDriver, a null truck removes the key; either way truck then reads back null.
     */
    override fun saveTruck(truck: Truck?) {
        if (truck != null) {
            prefs.edit().putString(TRUCK_KEY, gson.toJson(truck)).apply()
        } else {
            prefs.edit { remove(TRUCK_KEY) }
        }
    }

    /**
     * Removes these keys in one edit and keeps the guid, push token, per-driver pin codes and
     * tries, support phone, language, base URL and the non-auth station filter. Because the driver
     * is removed, pinCode and pinTries then point at the entries for a null id.
     */
    override fun clearSession() {
        prefs.edit {
            remove(TOKEN_KEY)
            remove(DRIVER_KEY)
            remove(TRUCK_KEY)
            remove(stationFilterKey(true))
            remove(THIRD_PARTY_STARTED_KEY)
            remove(THIRD_PARTY_STATION_ID_KEY)
            remove(ALLOW_REMOTE_TRANSACTION_KEY)
            remove(SHOW_REFUELING_TRANSACTION_KEY)
            remove(ALLOW_REFUEL_WITH_PERMISSION_KEY)
            remove(ALLOW_SMS_AUTHENTICATION_KEY)
            remove(USER_ROLES_KEY)
        }
    }

    /**
     * Picks one of two fixed keys; true gives station_filter_for_auth, the only filter
     * clearSession removes.
     */
    private fun stationFilterKey(forAuth: Boolean): String =
        if (forAuth) "station_filter_for_auth" else "station_filter"

    /**
     * Takes the driver explicitly, unlike pinCode, so pins can be read for a driver other than
     * the stored one.
     */
    override fun getDriverPinCode(driver: Driver): String =
        prefs.getString(driverPinCodeKey(driver), "")!!

    override fun setDriverPinCode(pinCode: String, driver: Driver) {
        prefs.edit { putString(driverPinCodeKey(driver), pinCode) }
    }

    /**
     * Builds the same key form as pinCodeKey, so a driver with id 7 maps to pin_code_7 in both.
     */
    private fun driverPinCodeKey(driver: Driver): String = "$PIN_CODE_KEY${driver.id}"

    /**
     * Returns DEFAULT_PIN_TRIES when this driver has no stored count, so each driver starts with
     * its own 3 tries.
     */
    override fun getDriverPinTries(driver: Driver): Int =
        prefs.getInt(driverPinTriesKey(driver), DEFAULT_PIN_TRIES)

    override fun setDriverPinTries(tries: Int, driver: Driver) {
        prefs.edit { putInt(driverPinTriesKey(driver), tries) }
    }

    private fun driverPinTriesKey(driver: Driver): String = "$PIN_TRIES_KEY${driver.id}"

    override var supportPhone: String
        get() = prefs.getString(SUPPORT_PHONE_KEY, "")!!
        set(phoneNumber) {
            prefs.edit { putString(SUPPORT_PHONE_KEY, phoneNumber) }
        }

    /**
     * This flag and the next two default to false when absent, and clearSession removes all three
     * along with isSmsAuthenticationAllowed.
     */
    override var isRemoteTransactionAllowed: Boolean
        get() = prefs.getBoolean(ALLOW_REMOTE_TRANSACTION_KEY, false)
        set(isAllowed) {
            prefs.edit { putBoolean(ALLOW_REMOTE_TRANSACTION_KEY, isAllowed) }
        }

    override var isRefuelingTransactionShown: Boolean
        get() = prefs.getBoolean(SHOW_REFUELING_TRANSACTION_KEY, false)
        set(showed) {
            prefs.edit { putBoolean(SHOW_REFUELING_TRANSACTION_KEY, showed) }
        }

    override var isRefuelWithPermissionAllowed: Boolean
        get() = prefs.getBoolean(ALLOW_REFUEL_WITH_PERMISSION_KEY, false)
        set(isAllowed) {
            prefs.edit { putBoolean(ALLOW_REFUEL_WITH_PERMISSION_KEY, isAllowed) }
        }

    /**
     * True only after language has been set. clearSession does not reset it.
     */
    override val isLanguageSet: Boolean get() = prefs.contains(LANGUAGE_ON_KEY)

    /**
     * Falls back to the same "en" that defaultLanguage holds.
     */
    override var language: String
        get() = prefs.getString(LANGUAGE_ON_KEY, "en")!!
        set(language) {
            prefs.edit { putString(LANGUAGE_ON_KEY, language) }
        }

    override val isThirdPartyStarted: Boolean
        get() = prefs.getBoolean(THIRD_PARTY_STARTED_KEY, false)

    override val thirdPartyStationId: String
        get() = prefs.getString(THIRD_PARTY_STATION_ID_KEY, "")!!

    override fun setThirdPartyStarted(started: Boolean) {
        prefs.edit { putBoolean(THIRD_PARTY_STARTED_KEY, started) }
    }

    override fun setThirdPartyStationId(stationId: String) {
        prefs.edit { putString(THIRD_PARTY_STATION_ID_KEY, stationId) }
    }

    /**
     * Does nothing unless the started flag is true; then it removes that flag, the station id and
     * the session token together, so a station id stored while the flag is false stays.
     */
    override fun clearThirdParty() {
        if (isThirdPartyStarted) {
            prefs.edit {
                remove(THIRD_PARTY_STARTED_KEY)
                remove(THIRD_PARTY_STATION_ID_KEY)
                remove(TOKEN_KEY)
            }
        }
    }

    override var isSmsAuthenticationAllowed: Boolean
        get() = prefs.getBoolean(ALLOW_SMS_AUTHENTICATION_KEY, false)
        set(isAllowed) {
            prefs.edit { putBoolean(ALLOW_SMS_AUTHENTICATION_KEY, isAllowed) }
        }

    /**
     * Uses null rather than an empty string as the default, so a missing entry can be told apart
     * from a stored value.
     */
    override var baseUrl: String?
        get() = prefs.getString(BASE_URL_KEY, null)
        set(baseUrl) {
            prefs.edit { if (baseUrl == null) remove(BASE_URL_KEY) else putString(BASE_URL_KEY, baseUrl) }
        }

    companion object Factory {
        private const val PREF_NAME = "drivittytruck_settings.xml"
        private const val PIN_CODE_KEY = "pin_code_"
        private const val PIN_TRIES_KEY = "pin_code_tries_"
        private const val DEFAULT_PIN_TRIES = 3
        private const val PUSH_TOKEN_KEY = "push_token"
        private const val TOKEN_KEY = "token"
        private const val USER_ROLES_KEY = "userRoles"
        private const val DRIVER_KEY = "driver"
        private const val TRUCK_KEY = "truck"
        private const val THIRD_PARTY_STARTED_KEY = "is_started_3rd_party"
        private const val THIRD_PARTY_STATION_ID_KEY = "3rd_party_station_id"
        private const val ALLOW_REMOTE_TRANSACTION_KEY = "allowRemoteTransaction"
        private const val SHOW_REFUELING_TRANSACTION_KEY = "showRefuelingTransaction"
        private const val ALLOW_REFUEL_WITH_PERMISSION_KEY = "allowRefuelWithPermission"
        private const val ALLOW_SMS_AUTHENTICATION_KEY = "allowWithSmsAuthentication"
        private const val SUPPORT_PHONE_KEY = "support_phone"
        private const val LANGUAGE_ON_KEY = "preference_language"
        private const val BASE_URL_KEY = "base_url"

        private val log = Logger.forClass(SharedPrefsSettingsStore::class.java)

        private var instance: SettingsStore? = null

        /**
         * Returns the held instance when one is set; otherwise it builds a new store over the
         * given context.
         */
        fun get(context: Context): SettingsStore {
            if (instance != null) {
                instance?.let { return it }
            }
            return SharedPrefsSettingsStore(context)
        }
    }
}

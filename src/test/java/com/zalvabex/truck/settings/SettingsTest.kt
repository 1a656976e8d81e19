/*
 * Checks the settings store against the SharedPreferences file it writes. It covers PIN codes and
 * remaining tries per driver, which keys clearSession removes, and how the base URL falls back to
 * the default backend. The prefs object reads the same file that settings writes, so assertions
 * can inspect raw keys. The network cache is reset around each test because settings values are
 * also cached for the process.
 */
package com.zalvabex.truck.settings

import android.content.Context
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.filter.StationFilter
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reads the store's backing file directly so the tests can assert raw key names and values,
     * not only the getters.
     */
    private val prefs = app.getSharedPreferences("drivittytruck_settings.xml", Context.MODE_PRIVATE)
    private val settings = TestNetwork.settings()
    private val jonas = Driver(id = 1, firstName = "Jonas")
    private val anna = Driver(id = 2, firstName = "Anna")

    @Before
    fun setUp() = TestNetwork.resetCache()

    @After
    fun tearDown() = TestNetwork.resetCache()

    @Test
    fun pinCodeAndTriesAreKeptPerDriverWithThreeTriesByDefault() {
        // Before any driver is saved the current tries default to 3.
        assertEquals(3, settings.pinTries)
        settings.saveDriver(jonas)
        settings.setPinCode("1234")
        settings.setPinTries(1)
        // PIN and tries are saved under keys suffixed with the current driver's id, here 1.
        assertEquals("1234", prefs.getString("pin_code_1", null))
        assertEquals(1, prefs.getInt("pin_code_tries_1", -1))
        assertEquals("1234", settings.getDriverPinCode(jonas))
        // A driver with no stored PIN gets an empty string and the default of 3 tries.
        assertEquals("", settings.getDriverPinCode(anna))
        assertEquals(3, settings.getDriverPinTries(anna))

        // Stores Anna's PIN without switching drivers; saveDriver then makes her current, so
        // pinCode and pinTries read her keys while Jonas keeps his 1 try.
        settings.setDriverPinCode("5678", anna)
        settings.saveDriver(anna)
        assertEquals("5678", settings.pinCode)
        assertEquals(3, settings.pinTries)
        assertEquals(1, settings.getDriverPinTries(jonas))
    }

    @Test
    fun clearSessionRemovesOnlyTheSessionKeys() {
        // Two filters are saved with different flags, yet only the single station_filter key is
        // expected to survive clearSession.
        settings.saveStationFilter(StationFilter(range = 5), true)
        settings.saveStationFilter(StationFilter(range = 10), false)
        settings.getGuid()
        settings.pushToken = "push-1"
        settings.setToken("token-1")
        settings.setUserRoles(setOf("ROLE_DRIVER"))
        settings.saveDriver(jonas)
        settings.saveTruck(Truck(id = 1, licensePlate = "KLM 123"))
        settings.setPinCode("1234")
        settings.setPinTries(2)
        settings.setThirdPartyStarted(true)
        settings.setThirdPartyStationId("2")
        settings.isRemoteTransactionAllowed = true
        settings.isRefuelingTransactionShown = true
        settings.isRefuelWithPermissionAllowed = true
        settings.isSmsAuthenticationAllowed = true
        settings.supportPhone = "+370 5 219 0000"
        settings.language = "lt"
        settings.baseUrl = "http://127.0.0.1:8080/api/"

        settings.clearSession()

        // Everything outside this set, such as token, roles, driver, truck and the feature flags,
        // must be gone after clearSession.
        assertEquals(
            setOf("station_filter", "guid", "push_token", "pin_code_1", "pin_code_tries_1",
                "support_phone", "preference_language", "base_url"),
            prefs.all.keys
        )
    }

    @Test
    fun baseUrlSettingDefaultsToTheBackendAndClearBaseUrlRestoresIt() {
        val urls = mutableListOf<String>()
        // Answers every request itself with a 200 and records the URL, so no server is needed to
        // see which base URL the client used.
        val capture = Interceptor { chain ->
            urls += chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"count":0}""".toResponseBody()).build()
        }
        fun call() = TestNetwork.api(settings, capture).getWaitingTransactionCount().blockingFirst()

        // A null base URL means the client targets the built-in backend address.
        assertNull(settings.baseUrl)
        call()
        settings.baseUrl = "http://127.0.0.1:8080/api/"
        call()
        // Removes the stored override, so the next client built goes back to the default backend.
        NetworkModule.clearBaseUrl()
        assertNull(SharedPrefsSettingsStore.get(app).baseUrl)
        call()

        val path = "driver-app/transactions/waiting/count"
        assertEquals(
            listOf("https://backend.example/api/$path", "http://127.0.0.1:8080/api/$path", "https://backend.example/api/$path"),
            urls
        )
    }
}

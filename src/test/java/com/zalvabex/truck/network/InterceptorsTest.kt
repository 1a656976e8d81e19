/*
 * Checks the OkHttp interceptors behind the app's API client against real local HTTP servers. The
 * header interceptor is checked for which headers it adds and when it reloads the auth token. The
 * error interceptor is checked for how it maps each error shape to an exception type. Requests go
 * through a client that TestNetwork.api builds from a shared settings object whose base URL each
 * test points at its own server. Both servers are held in fields so tearDown can stop them, and
 * the network cache is reset before and after each test so no token or base URL leaks between
 * tests.
 */
package com.zalvabex.truck.network

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.TestNetwork.error
import com.zalvabex.truck.TestNetwork.respond
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.exception.InternetUnavailableException
import com.zalvabex.truck.exception.InvalidResponseException
import com.zalvabex.truck.exception.SimpleHttpException
import com.zalvabex.truck.exception.ZalvabexHttpException
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import java.net.ServerSocket
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {

    private val settings = TestNetwork.settings()
    /**
     * Nullable because only some tests start a server; tearDown stops whichever one is set.
     */
    private var local: HttpServer? = null
    private var stub: StubServer? = null

    @Before
    fun setUp() = TestNetwork.resetCache()

    @After
    fun tearDown() {
        local?.stop(0)
        stub?.stop()
        TestNetwork.resetCache()
    }

    @Test
    fun headerInterceptorSendsClientLocaleSessionDeviceAndPushHeaders() {
        val seen = mutableListOf<Headers>()
        // Records every request's headers in call order, so seen[0..2] line up with the three
        // calls below.
        val server = TestNetwork.localServer { ex -> seen += ex.requestHeaders; ex.respond(200, """{"count":0}""") }
        local = server
        settings.baseUrl = "http://127.0.0.1:${server.address.port}/api/"
        settings.language = "lt"
        settings.setToken("token-1")
        settings.setGuid("device-1")
        val api = TestNetwork.api(settings)
        val logged = mutableListOf<String>()
        // Listens on the JDK logger named after OkHttpClient so the test can check that logged
        // lines never contain the device or push header values.
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)

        // The order matters: the first call has no push token, the second sets one and changes the
        // stored token without a reload, and the third reloads the token.
        api.getWaitingTransactionCount().blockingFirst()
        settings.pushToken = "push-1"
        settings.setToken("token-2")
        api.getWaitingTransactionCount().blockingFirst()
        NetworkModule.updateToken() // a new token was stored: the next request reloads it
        api.getWaitingTransactionCount().blockingFirst()

        val first = seen[0]
        assertEquals("Android", first.getFirst("platform"))
        assertEquals("Truck", first.getFirst("x-app-client"))
        assertEquals("lt", first.getFirst("x-locale"))
        assertEquals("token-1", first.getFirst("x-auth-token"))
        assertEquals("device-1", first.getFirst("x-device-token"))
        // With no push token set, the header is left out entirely rather than sent empty.
        assertFalse(first.containsKey("x-push-token"))
        assertEquals("push-1", seen[1].getFirst("x-push-token"))
        assertEquals("token-1", seen[1].getFirst("x-auth-token")) // cached for the process
        assertEquals("token-2", seen[2].getFirst("x-auth-token"))
        // The handler is removed before the final assertion so a failure there does not leave it
        // attached to the shared logger.
        okHttpLog.removeHandler(handler)
        assertTrue(logged.isNotEmpty() && logged.none { "device-1" in it || "push-1" in it }) // header values stay out of the log
    }

    @Test
    fun errorInterceptorMapsEachErrorShapeToItsException() {
        val stub = StubServer.start().also { stub = it }
        settings.baseUrl = stub.baseUrl()
        var api = TestNetwork.api(settings)
        // Reduces an error to the server's output code and the string resource chosen for it, so
        // each shape compares as one pair.
        fun zalvabex(t: Throwable): Pair<Int?, Int?> =
            (t as ZalvabexHttpException).let { it.errorResponse?.output?.code to it.errorMessageResId }

        // no session: 101; version under the minimum: 103; unknown app: 404; newer version: 1115
        assertEquals(101 to R.string.bad_authentication_token, zalvabex(api.getMe().ignoreElement().error()))
        assertEquals(103 to R.string.version_too_old_message,
            zalvabex(api.getCurrentAppVersion("Truck", "499").ignoreElement().error()))
        assertEquals(404 to R.string.version_too_old_message,
            zalvabex(api.getCurrentAppVersion("Bus", "562").ignoreElement().error()))
        // A newer version comes back as an error whose resource id is -1, which means the app has
        // no fixed text for it; the server's own message travels in errorResponse instead.
        val newer = api.getCurrentAppVersion("Truck", "561").ignoreElement().error() as ZalvabexHttpException
        assertEquals(1115 to -1, zalvabex(newer))
        assertEquals("Version 562 is available", newer.errorResponse?.output?.message)

        // shapes the stub never sends: an error without output, a body that is no JSON object
        val server = TestNetwork.localServer { ex ->
            if (ex.requestURI.path.endsWith("/me")) ex.respond(500, "") else ex.respond(502, "<html>Bad gateway</html>")
        }
        local = server
        settings.baseUrl = "http://127.0.0.1:${server.address.port}/api/"
        api = TestNetwork.api(settings)
        // An error body that cannot be read leaves errorResponse null, and the message falls back
        // to the HTTP reason phrase.
        val simple = api.getMe().ignoreElement().error() as SimpleHttpException
        assertEquals(500, simple.httpCode)
        assertNull(simple.errorResponse)
        assertEquals("Internal Server Error", simple.message)
        // A non-JSON body becomes InvalidResponseException, not SimpleHttpException.
        assertTrue(api.getTrucks().ignoreElements().error() is InvalidResponseException)

        // nothing listens on the port: connection refused
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        settings.baseUrl = "http://127.0.0.1:$closedPort/api/"
        assertTrue(TestNetwork.api(settings).getTrucks().ignoreElements().error() is InternetUnavailableException)
    }
}

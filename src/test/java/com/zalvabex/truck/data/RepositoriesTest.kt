/*
 * Runs the real user, station and transaction repositories, and the bare API, over a DriverApi2
 * built by TestNetwork against a StubServer started for each test instance. setUp clears
 * NetworkModule's cached headers and stores the stub's URL and a device id before building the
 * API. tearDown stops the stub, clears the cache again and resets RxJavaPlugins, whose computation
 * scheduler the polling test replaces.
 */
package com.zalvabex.truck.data

import android.location.Location
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.TestNetwork.error
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.data.network.model.request.UserRequest
import com.zalvabex.truck.data.remote.StationRepositoryImpl
import com.zalvabex.truck.data.remote.TransactionRepositoryImpl
import com.zalvabex.truck.data.remote.UserRepositoryImpl
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.exception.ZalvabexHttpException
import com.zalvabex.truck.mapper.TransactionMapper
import com.zalvabex.truck.model.filter.Brand
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.util.CardFilterParser
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import java.util.concurrent.TimeUnit

/** The repositories over the API as di2/DataModule builds them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    private val settings = TestNetwork.settings()
    /**
     * Started when JUnit builds the instance, which it does for each test, so each test gets its
     * own stub.
     */
    private val stub = StubServer.start()
    private lateinit var api: DriverApi2

    @Before
    fun setUp() {
        TestNetwork.resetCache()
        settings.baseUrl = stub.baseUrl()
        // Every login in this class is made from this device id.
        settings.setGuid("device-jonas-1")
        api = TestNetwork.api(settings)
    }

    @After
    fun tearDown() {
        stub.stop()
        TestNetwork.resetCache()
        // Undoes the computation scheduler handler that the polling test sets.
        RxJavaPlugins.reset()
    }

    /**
     * Reads the code from the server's error body; a throwable of another type makes the cast
     * throw, and a missing body or output gives null.
     */
    private fun code(t: Throwable) = (t as ZalvabexHttpException).errorResponse?.output?.code

    @Test
    fun loginWrongPasswordAndUnknownDeviceVerifiedBySms() {
        val users = UserRepositoryImpl(api)

        val login = users.login("jonas", "Truck123").blockingGet()
        assertTrue(login.token.isNotEmpty())
        assertEquals(true, login.isActive)
        assertEquals("Jonas", login.user?.driver?.firstName)
        assertEquals(listOf("ROLE_DRIVER", "ROLE_REFUEL", "ROUTE_READ"), login.user?.roles)
        NetworkModule.setAuthToken(login.token) // as the login screen does
        assertEquals("KLM 123", users.getUser().blockingGet().truck?.licensePlate)

        // ignoreElement turns the Single into a Completable so error() can take its one failure;
        // the code checked comes from the error body.
        assertEquals(400, code(users.login("jonas", "Truck999").ignoreElement().error()))

        // lina has never used this device: 104 and an SMS code, then the device is known
        assertEquals(104, code(users.login("lina", "Truck321").ignoreElement().error()))
        // The code is the one the stub last issued for that user, so the test needs no real SMS.
        users.verifyDevice(UserRequest(code = stub.lastSmsCode("lina"), username = "lina")).blockingAwait()
        assertEquals("Lina", users.login("lina", "Truck321").blockingGet().user?.driver?.firstName)
    }

    @Test
    fun stationPagesFiltersAndDistanceOrder() {
        val stations = StationRepositoryImpl(api)
        // Only offset, limit, filter and location vary; blockingFirst takes the first list
        // emitted.
        fun get(offset: Int, limit: Int, filter: StationFilter? = null, location: Location? = null) =
            stations.getStations(offset, limit, filter, location, null, false, null).blockingFirst()

        assertEquals(listOf(1, 2), get(0, 2).map { it.id })
        // Offset counts stations, not pages: offset 2 with limit 2 gives the third and fourth.
        assertEquals(listOf(3, 4), get(2, 2).map { it.id })
        assertEquals(listOf(1, 5, 8), get(0, 50, StationFilter(networks = mutableListOf(Brand(1, "Circle K")))).map { it.id })

        val atStation2 = Location("test").apply { latitude = 54.6695; longitude = 25.2398 }
        val near = get(0, 50, StationFilter(range = 1), atStation2)
        // Worked check: station 1 lies 0.0015° north and 0.0034° east of station 2, about 167 m
        // and 219 m at this latitude, which gives roughly 275 m.
        assertEquals(listOf(2, 1), near.map { it.id })
        assertEquals(0f, near[0].distance!!, 1f)
        assertEquals(275f, near[1].distance!!, 5f)
        assertEquals(54.671, near[1].latitude!!, 1e-9)
        assertEquals(25.2432, near[1].longitude!!, 1e-9)
        assertEquals(listOf(1, 2, 3), CardFilterParser.parseAcceptedCards(near[1].acceptedCards).map { it.id })
    }

    @Test
    fun refuelFromArrivalThroughPumpPollsToCompletedStatus() {
        // A token the stub issues directly, so no login call is made.
        settings.setToken(stub.sessionToken("jonas"))
        val arrival = api.confirmArrival(ArrivalRequestData(stationId = 1, selectedPump = 1, productIds = listOf(1)))
            .blockingFirst().outputConfirm!!
        assertTrue(arrival.allowCancel)
        // Later calls identify the transaction by its id alone.
        val trx = ArrivalRequestData(transactionId = arrival.id)

        // the pump is released on the 2nd fill-up poll and has run on the next processing poll
        assertEquals(listOf(false, true),
            List(2) { api.checkTransactionFillup(trx).blockingFirst().checkTransactionApi.fillupConfirmed })
        val processing = api.isTransactionProcessing(trx).blockingFirst().output!!
        assertEquals(1, processing.count)
        // TransactionMapper turns the single raw result into the app model checked below.
        val pumped = TransactionMapper.apply(processing.result!!.single())
        assertEquals(arrival.id, pumped.id)
        assertEquals("processed", pumped.transactionState)
        assertEquals(600f, pumped.fuelQty)

        val transactions = TransactionRepositoryImpl(api)
        assertEquals("completed", transactions.sendArrival(trx).blockingFirst().name)

        // the status is read again every 5 s
        val clock = TestScheduler()
        // Installed before getStatus subscribes, so its timed operators run on the test clock
        // instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val status = transactions.getStatus(arrival.id.toString()).test()
        // Nothing arrives at subscription: the first read waits one full period.
        status.assertNoValues()
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        assertEquals(listOf("completed"), status.values().map { it.name })
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        // A second period gives a second read of the status.
        status.assertValueCount(2)
        status.dispose()
    }
}

/*
 * Delivers hand-built RemoteMessage data maps to the app's Firebase messaging service under
 * Robolectric. For each message type it checks what notification gets posted, which intent that
 * notification opens, and what the home screen shows after it handles that intent. Each test logs
 * in against its own StubServer, and tearDown stops that server and clears TestNetwork's cache.
 * Before reading, receive cancels every notification, so a result describes only the message just
 * delivered. The first test counts WaitingTransactionEvent posts by registering itself on the
 * default EventBus only around the waiting-transaction messages.
 */
package com.zalvabex.truck.jobs

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.PicassoProvider
import com.zalvabex.truck.AppHost
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.eventbus.WaitingTransactionEvent
import com.zalvabex.truck.fcm.ZalvabexTruckFirebaseMessagingService
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** Shell §1.4 (J), §4 job 9: the push service as the app registers and injects it, fed RemoteMessages. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    /**
     * JUnit creates a new instance for each test, so each test starts its own server here, and
     * tearDown stops it.
     */
    private val stub = StubServer.start()
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)
    /**
     * The shadow lets the test read posted notifications by id without any UI.
     */
    private val notifications = shadowOf(manager)

    /** Android creates the manifest's providers at process start; Robolectric's runner does not (Picasso needs its own). */
    @Before
    fun providers() {
        // The authority is the package name followed by Picasso's suffix, as the manifest's
        // provider would register it, so image loading can initialise.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        stub.stop()
        // Runs after the server stops, so nothing TestNetwork cached is carried into the next
        // test.
        TestNetwork.resetCache()
    }

    /**
     * Building through Robolectric runs the service's onCreate as the system would before any
     * message arrives.
     */
    private fun service() = Robolectric.buildService(ZalvabexTruckFirebaseMessagingService::class.java).create().get()

    /**
     * Cancelling first means a null result proves this message posted nothing under the id read
     * below, not that an earlier notification was lost.
     */
    private fun ZalvabexTruckFirebaseMessagingService.receive(vararg data: Pair<String, String>): Notification? {
        manager.cancelAll()
        onMessageReceived(RemoteMessage(bundleOf(*data)))
        return notifications.getNotification(1911)
    }

    /**
     * Reads the intent saved in the notification's PendingIntent without firing it.
     */
    private fun Notification.opens(): Intent = shadowOf(contentIntent).savedIntent

    /**
     * Filled by onEvent only while this test object is registered on EventBus.
     */
    private val events = mutableListOf<WaitingTransactionEvent>()

    @Subscribe
    fun onEvent(event: WaitingTransactionEvent) {
        events.add(event)
    }

    @Test
    fun eachMessageTypeDoesWhatTheCodeSays() {
        // The session token saved by this login is sent back as the start-app message's
        // x-auth-token.
        AppHost.login(stub, "jonas", "Truck123", "device-jonas-1")
        val token = TestNetwork.settings().token
        // the start, as AppHost.start() follows it, keeping the home's controller
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        AppHost.settle()
        // The list screen is built from the intent that WelcomeActivity started, so it gets the
        // same extras the app passes; visible() attaches its window so views lay out.
        val screen = Robolectric.buildActivity(ListRoutesActivity::class.java, shadowOf(welcome.get()).nextStartedActivity).setup().visible()
        welcome.pause().stop().destroy()
        AppHost.settle()
        val home = screen.get()
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val push = service()

        // start-app posts no notification. Instead it restarts WelcomeActivity carrying the token
        // and station id, and marks the start as third-party in settings.
        assertNull(push.receive("type" to "start-app", "station_id" to "1", "x-auth-token" to token))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, started.component?.className)
        assertEquals(token, started.getStringExtra("x-auth-token"))
        assertEquals("1", started.extras?.get("station_id")?.toString())
        assertTrue(TestNetwork.settings().isThirdPartyStarted)

        // Registered only here, so the events list counts nothing from start-app.
        EventBus.getDefault().register(this)
        screen.pause().stop() // the driver leaves the app
        // With the screen stopped, this message becomes a notification rather than an event, which
        // the empty list below confirms.
        val waiting = push.receive("type" to "waiting-transaction", "title" to "Waiting", "body" to "Confirm the refuelling")!!
        assertTrue(events.isEmpty())
        assertEquals("Confirm the refuelling", shadowOf(waiting).contentText)
        assertEquals(ListRoutesActivity::class.java.name, waiting.opens().component?.className)
        screen.restart().newIntent(waiting.opens()).resume() // the notification is tapped
        AppHost.settle()
        assertEquals(R.id.navigation_refueling, tabs.selectedItemId)
        // With the screen resumed, the same type is posted to EventBus instead; exactly one event
        // is recorded across both deliveries.
        push.receive("type" to "waiting-transaction", "body" to "Confirm the refuelling")
        EventBus.getDefault().unregister(this)
        assertEquals(1, events.size)

        // The notification's intent reaches the already-resumed screen through newIntent. The
        // screen then switches to the payments tab and shows "9001" padded to six digits as
        // "009001".
        val list = push.receive("type" to "transactions-list", "transaction_id" to "9001", "body" to "Receipt ready")!!
        assertEquals(ListRoutesActivity::class.java.name, list.opens().component?.className)
        screen.newIntent(list.opens())
        AppHost.settle()
        assertEquals(R.id.navigation_payments, tabs.selectedItemId)
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).containsAll(listOf("009001", "Viada Savanorių")))

        val update = push.receive("type" to "update-app", "body" to "A new version is out")!!
        // update-app opens a data URI that names the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", update.opens().dataString)

        val news = push.receive("type" to "news", "driver_id" to "1", "title" to "News", "body" to "Hello Jonas")!!
        assertEquals(WelcomeActivity::class.java.name, news.opens().component?.className)
        assertEquals(Intent.ACTION_MAIN, news.opens().action)
        // A news message carrying a different driver_id posts nothing.
        assertNull(push.receive("type" to "news", "driver_id" to "2", "body" to "Hello Anna"))
    }

    @Test
    fun aNewTokenIsSentAsThePushTokenWithTheNextRequests() {
        AppHost.login(stub, "jonas", "Truck123", "device-jonas-1")
        // The new token is handed over before the app starts, so the start's requests carry it to
        // the server, which records it per user.
        service().onNewToken("fcm-token-1")
        AppHost.start()
        assertEquals("fcm-token-1", stub.pushToken("jonas"))
    }
}

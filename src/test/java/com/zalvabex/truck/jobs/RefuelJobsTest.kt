/*
 * Runs refuelling jobs through the app's own screens under Robolectric. Each test first sets up
 * StubServer (pumps, limits, trucks, route status) and then starts the app logged in. A location
 * is pushed into the activity's private LocationCallback by reflection. Views are clicked by their
 * visible text, and pass advances both real time and main-looper time so requests and timers
 * finish. assertTab checks which fragment fills the map fragment's tab container and which texts
 * are shown, and dialogs are read from ShadowDialog's latest dialog. prepare must grant location
 * permissions and create the Picasso provider before login and start.
 */
package com.zalvabex.truck.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.squareup.picasso.PicassoProvider
import com.zalvabex.truck.AppHost
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.fragment.MapFragment
import com.zalvabex.truck.location.BaseLocationActivity
import com.zalvabex.truck.refuel.CancelTransactionFragment
import com.zalvabex.truck.refuel.ChooseProductFragment
import com.zalvabex.truck.refuel.CompleteTransactionFragment
import com.zalvabex.truck.refuel.ConfirmOrderFragment
import com.zalvabex.truck.refuel.InfoTransactionFragment
import com.zalvabex.truck.refuel.PrepaidWaitingConfirmFragment
import com.zalvabex.truck.refuel.SelectPumpFragment
import com.zalvabex.truck.refuel.WaitingConfirmFragment
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity
import com.zalvabex.truck.ui.activity.menu.MenuItemActivity
import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import server.StubServer
import java.util.concurrent.TimeUnit

/**
 * Refuelling at a station: each job from the app's start with jonas logged in, against the server
 * stand-in, through the app's own screens. Play services are absent, so the fused client never calls back:
 * the fix is handed to the activity's own LocationCallback, from where the app's location path carries it.
 * On route 10 (active) stop 1 is Circle K Savanorių (POSTPAID); route 13's stop 2 is Viada Savanorių (PREPAID).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the product grid gets room under the limits
class RefuelJobsTest {

    /**
     * A new server for each test instance, stopped in tearDown.
     */
    private val stub = StubServer.start()

    @After
    fun tearDown() {
        stub.stop()
        TestNetwork.resetCache()
    }

    @Test
    fun job1_refuelWithin200mPostpaidThenPrepaid() {
        // Offers pumps 1 to 8, so the grid needs paging: "6" shows but "7" does not until "More
        // pumps" is tapped.
        stub.setPumps(1, 1, (1..8).toList())
        // Caps the fill at 50.0, which the screens then show as "50,000 L".
        stub.setPumpFillCap(50.0)
        val home = start()
        arrive(home, AT_STATION_1)
        click(home, "Refuel here")
        assertTab<ChooseProductFragment>(home, "Circle K", "Diesel", "600,000", "Diesel Premium", "300,000")
        click(home, "DT")
        assertTab<SelectPumpFragment>(home, "6", "More pumps")
        assertFalse(texts(home).contains("7"))
        click(home, "More pumps")
        assertTab<SelectPumpFragment>(home, "7", "8", "Fewer pumps")
        click(home, "Fewer pumps")
        // "Fewer pumps" returns to the first page, so "8" is gone again.
        assertFalse(texts(home).contains("8"))
        // Eight seconds give the three requests named here time to finish before the transaction
        // screen is read.
        click(home, "2", seconds = 8) // confirm-arrival, check-transaction-fillup, is-transaction-processing
        assertTab<InfoTransactionFragment>(home, "Products to refuel", "Diesel", "50,000 L")
        // The server's ongoing transaction reads processed before Confirm and completed after it.
        val postpaid = stub.ongoingTransactionId("jonas")!!
        assertEquals("processed", stub.transactionState(postpaid))
        click(home, "Confirm")
        assertTab<CompleteTransactionFragment>(home, "Refuelling completed", "KLM 123", "Diesel", "50,000 L")
        assertEquals("completed", stub.transactionState(postpaid))
        click(home, "Continue")
        assertTab<MapFragment>(home)

        // Moves the active route so the next arrival finds the prepaid stop.
        stub.setRouteStatus(10, "completed")
        stub.setRouteStatus(13, "active")
        arrive(home, AT_STATION_2)
        click(home, "Refuel here")
        click(home, "DT")
        click(home, "2")
        // On the prepaid stop, choosing a pump leads to an order confirmation instead of the
        // transaction info.
        assertTab<ConfirmOrderFragment>(home, "Viada", "Products to refuel", "Diesel", "Pump", "2")
        click(home, "Ask for permission")
        assertTab<PrepaidWaitingConfirmFragment>(home, "The pump is ready")
        pass(12) // the waiting screen holds 10 s before it reads the processed transaction
        assertTab<CompleteTransactionFragment>(home, "Refuelling completed", "KLM 123", "Diesel", "50,000 L")
        // Once the prepaid refuel completes, the server has no ongoing transaction for the driver.
        assertNull(stub.ongoingTransactionId("jonas"))
    }

    @Test
    fun job2_stationFartherThan200mShowsTheTooFarDialog() {
        val home = start()
        arrive(home, AT_STATION_1)
        // the driver drives 311 m off and taps the arrival card before the map has looked again
        fix(home, 54.6738, 25.2433)
        // Runs the callback's posted work without advancing timers, so the map has not yet looked
        // again.
        ShadowLooper.idleMainLooper()
        click(home, "Refuel here", seconds = 1)
        // The dialog's texts come in view order: the message first, then its two buttons.
        assertEquals(listOf("You are far from this station. Do you want to start refuelling anyway?", "No", "Yes"), dialogTexts())
        clickInDialog("No")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTab<MapFragment>(home)
        // Declining leaves the map shown and starts no transaction on the server.
        assertNull(stub.ongoingTransactionId("jonas"))
    }

    @Test
    fun job3_backVoidsTheRefuelAndTheManagersCancelShowsItsMessage() {
        stub.setFillupPolls(1000) // the pump is not released while the test looks
        val home = start()
        arrive(home, AT_STATION_1)
        startAtPump(home)
        assertTab<WaitingConfirmFragment>(home, "Waiting…")
        val voided = stub.ongoingTransactionId("jonas")!!
        // Back on the waiting screen voids the server's transaction within the two seconds passed
        // below.
        home.onBackPressed()
        pass(2)
        assertTab<MapFragment>(home)
        assertEquals("voided", stub.transactionState(voided))

        startAtPump(home)
        // The manager's cancel arrives while the app is polling, and the app shows its message
        // within three seconds.
        stub.cancelByManager(stub.ongoingTransactionId("jonas")!!, "Your fleet manager stopped this refuel")
        pass(3)
        assertTab<CancelTransactionFragment>(home, "Your fleet manager stopped this refuel")
    }

    @Test
    fun job4_withoutATruckTheRefuelGoesOnWithTheTruckChosenInRefuelMode() {
        // Without a truck, "Refuel here" offers to select one.
        stub.assignTruck("jonas", null)
        val home = start()
        arrive(home, AT_STATION_1)
        click(home, "Refuel here")
        assertEquals(listOf("No truck is assigned to you", "Close", "Select a truck"), dialogTexts())
        clickInDialog("Select a truck")
        // The selection screen is started for a result with request code 222 and extras that put
        // it in its refuel mode.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(222, request.requestCode)
        assertEquals("TRUCK_SELECTION_REFUEL_FRAGMENT", request.intent.getStringExtra("menu_item_screen_key"))
        assertTrue(request.intent.getBooleanExtra("truck_selection_screen_on_refuel", false))

        // the selection screen covers the home, as the system would do it
        lifecycle(home, "performPause")
        // The home was not started through an ActivityController, so its lifecycle steps are
        // called by reflection with the arguments those methods take.
        lifecycle(home, "performStop", ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "stop"))
        val menu = AppHost.launch(MenuItemActivity::class.java, request.intent)
        click(menu, "KLM 123")
        click(menu, "Take this truck")
        assertTrue(menu.isFinishing)
        // Taking the truck assigns truck 1 on the server before the menu finishes.
        assertEquals(1, stub.currentTruckId("jonas"))
        lifecycle(home, "performRestart", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        // The result is delivered between restart and resume, as Android calls onActivityResult
        // before onResume.
        shadowOf(home).receiveResult(request.intent, shadowOf(menu).resultCode, shadowOf(menu).resultIntent)
        lifecycle(home, "performResume", ClassParameter.from(Boolean::class.javaPrimitiveType, true), ClassParameter.from(String::class.java, "resume"))
        pass(3)
        // The refuel continues on the product screen, showing the selected vehicle.
        assertTab<ChooseProductFragment>(home, "Vehicle: KLM 123", "DT", "Diesel")
    }

    @Test
    fun job5_refuelStartedFromAnotherAppFetchesTheStation() {
        prepare()
        // Starting WelcomeActivity with a station id and user token is how another app starts a
        // refuel.
        val intent = Intent(RuntimeEnvironment.getApplication(), WelcomeActivity::class.java)
            .putExtra("station_id", "2")
            .putExtra("userToken", stub.sessionToken("jonas"))
        val home = AppHost.follow(AppHost.launch(WelcomeActivity::class.java, intent)) as ListRoutesActivity
        // The notice that the refuel came from another app is a DialogFragment found by its tag.
        val notice = home.supportFragmentManager.findFragmentByTag("START_3TH_PARTY_REFUEL_DIALOG_TAG") as DialogFragment
        assertTrue(texts(notice.dialog!!.window!!.decorView).contains("A refuelling has been started from another app. Please finish it at the pump."))
        fix(home, AT_STATION_2.first, AT_STATION_2.second)
        AppHost.settle()
        fix(home, AT_STATION_2.first, AT_STATION_2.second) // the code starts it on the second fix
        pass(3)
        assertTab<ChooseProductFragment>(home, "Viada", "Vehicle: KLM 123", "DT", "Diesel")
        // Once the refuel starts, the notice is removed.
        assertNull(home.supportFragmentManager.findFragmentByTag("START_3TH_PARTY_REFUEL_DIALOG_TAG"))
    }

    @Test
    fun job6_serverErrorsOnTheWayShowTheirMessages() {
        // Setting a zero limit for products 1 to 3 makes "Refuel here" end in the no-limit dialog.
        listOf(1, 2, 3).forEach { stub.setLimit("jonas", it, 0.0) }
        val home = start()
        arrive(home, AT_STATION_1)
        click(home, "Refuel here")
        assertEquals(listOf("You have no limit left for the products of Circle K Savanorių", "OK"), dialogTexts())
        clickInDialog("OK")
        assertTab<MapFragment>(home)

        // With one limit restored and the truck busy, the app instead starts a full-screen
        // activity that carries the message.
        stub.setLimit("jonas", 1, 600.0)
        stub.setTruckBusy(1, true)
        click(home, "Refuel here")
        val next = shadowOf(home).nextStartedActivity
        val screen = AppHost.launch(FullScreenActivity::class.java, next)
        assertTrue(texts(screen).contains("Truck KLM 123 is being refuelled by another driver"))
    }

    // ---- the way there ----

    private fun prepare() {
        val app = RuntimeEnvironment.getApplication()
        // The location permissions are granted before start, so the location path can run.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the system creates the manifest's providers at process start; Robolectric does it on request
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Logs in before any screen is built, so start lands on the logged-in home.
        AppHost.login(stub, "jonas", "Truck123", "device-jonas-1")
    }

    private fun start(): ListRoutesActivity {
        prepare()
        return AppHost.start() as ListRoutesActivity
    }

    /** The fused provider's callback of the activity (location/BaseLocationActivity) gets the fix. */
    private fun fix(activity: Activity, lat: Double, lng: Double) {
        // An accuracy of 5 m and the current time make the location read as a fresh, precise
        // reading.
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        // Reads the private callback field declared on BaseLocationActivity; the cast fails for
        // any other activity.
        val callback = ReflectionHelpers.getField<LocationCallback>(activity as BaseLocationActivity<*>, "locationCallback")
        callback.onLocationResult(LocationResult.create(listOf(location)))
    }

    /** A fix at the station: the map looks up the active route and shows the arrival card. */
    private fun arrive(home: ListRoutesActivity, at: Pair<Double, Double>) {
        fix(home, at.first, at.second)
        // Two seconds let the map's route lookup finish before the arrival card is checked.
        pass(2)
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("You have arrived at a station", "Refuel here")))
    }

    private fun startAtPump(home: ListRoutesActivity) {
        click(home, "Refuel here")
        click(home, "DT")
        click(home, "2")
    }

    // ---- the screen ----

    private fun pass(seconds: Int) = repeat(seconds * 10) {
        Thread.sleep(100)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    private fun texts(view: View) = AppHost.texts(view)

    private fun texts(activity: Activity) = AppHost.texts(activity)

    /**
     * Depth-first collects every shown TextView whose text equals [text] exactly; hidden views are
     * skipped.
     */
    private fun labelled(view: View, text: String): List<View> =
        if (view is TextView && view.isShown && view.text.toString() == text) listOf(view)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { labelled(view.getChildAt(it), text) }
        else emptyList()

    /** Clicks the view showing [text], or its nearest ancestor that takes clicks. */
    private fun click(root: View, text: String) {
        // For each match, walks up through its parents to the first view with a click listener.
        // The first match that has one wins.
        val target = labelled(root, text).firstNotNullOfOrNull { generateSequence(it) { v -> v.parent as? View }.firstOrNull(View::hasOnClickListeners) }
        assertTrue("no clickable \"$text\" in ${texts(root)}", target != null)
        target!!.performClick()
    }

    /**
     * After the click, time passes for seconds (three by default), so the click's requests and
     * screen changes complete.
     */
    private fun click(activity: Activity, text: String, seconds: Int = 3) {
        click(activity.window.decorView, text)
        pass(seconds)
    }

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun clickInDialog(text: String) {
        click(ShadowDialog.getLatestDialog().window!!.decorView, text)
        // One second lets the dialog close and its action run.
        pass(1)
    }

    /**
     * reified lets the shown fragment be checked against T at runtime.
     */
    private inline fun <reified T : Fragment> assertTab(home: ListRoutesActivity, vararg shows: String) {
        // The tab screens live in the map fragment's child fragment manager, inside the tab
        // container.
        val shown = home.getMapFragment()!!.childFragmentManager.findFragmentById(R.id.tab_container)
        assertTrue("map tab shows $shown", shown is T)
        assertTrue(texts(home).toString(), texts(home).containsAll(shows.toList()))
    }

    private fun lifecycle(activity: Activity, step: String, vararg args: ClassParameter<*>) {
        // Calls a lifecycle step by name with the given typed arguments, then idles the main
        // looper so its posted work runs.
        ReflectionHelpers.callInstanceMethod<Any>(activity, step, *args)
        ShadowLooper.idleMainLooper()
    }

    private companion object {
        val AT_STATION_1 = 54.6711 to 25.2433 // 13 m from Circle K Savanorių
        /**
         * This point is more than 200 m from the first station, so the far-station rule can still
         * apply to it.
         */
        val AT_STATION_2 = 54.6696 to 25.2399 // 13 m from Viada Savanorių, 263 m from Circle K
    }
}

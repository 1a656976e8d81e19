package com.zalvabex.truck.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.PicassoProvider
import com.zalvabex.truck.AppHost
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.adapter.StationAdapter2
import com.zalvabex.truck.adapter.TransactionAdapter
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.location.BaseLocationActivity
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.fullscreen.FullScreenActivity
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.route.ActivateRouteActivity
import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity
import com.zalvabex.truck.ui.view.ArriveView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StubServer

/**
 * The logged-in home's jobs, each from the app's start with a driver logged in (AppHost.login) against the server
 * stand-in: the map tab, routes, transactions, waiting refuel requests, the full-screen transaction screens, the
 * drawer's menu screens and the error dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private val stub = StubServer.start()
    private val app = RuntimeEnvironment.getApplication()
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        Locale.setDefault(locale) // the language job switches the app to German
        stub.stop()
        TestNetwork.resetCache()
    }

    @Test
    fun mapTabShowsTheNearestStationsAndTheArrivalWithin200Metres() {
        val home = home("jonas", "Truck123", "device-jonas-1")
        fix(home, 54.6712, 25.2433) // 23 m from station 1, the first stop of jonas's active route 10
        // the panel lists the route's stations in route order; the arrival panel names the station
        assertTrue(AppHost.texts(home).containsAll(listOf("Nearest stations", "Savanorių pr. 178", "23 m", "ul. Jana Pawła II 91", "219 km")))
        val arrival = views(home.window.decorView).single { it is ArriveView }
        assertEquals(listOf("You have arrived at a station", "Savanorių pr. 178", "Vilnius, Lithuania", "Circle K", "Not now", "Refuel here"),
            views(arrival).filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() })
        click(home, "Not now")
        assertFalse(arrival.isShown)

        click(home, "Savanorių pr. 178") // a card's click moves the camera to its station: no GoogleMap here, nothing to draw
        click(home, "23 m") // the station's navigate action: Google Maps' directions (no navigation app installed)
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=54.671000,25.243200&travelmode=driving",
            shadowOf(home).nextStartedActivity.dataString)

        stub.setRouteStatus(10, "completed") // no active route: the stations near the driver, nearest first
        fix(home, 54.6697, 25.2400)
        panelList(home).scrollToPosition(0)
        frames()
        val near = AppHost.texts(home)
        assertTrue(near.toString(), near.indexOf("Savanorių pr. 190") in 0 until near.indexOf("Savanorių pr. 178"))
    }

    @Test
    fun routesListOpensTheMapForTheActiveRouteAndActivatesAnAssignedOne() {
        val home = home("anna", "Truck456", "device-anna-1")
        click(home, "Routes")
        assertTrue(AppHost.texts(home).containsAll(listOf("Kaunas – Rīga", "Assigned")))
        click(home, "Kaunas – Rīga") // assigned: the activation screen
        val activate = follow(home) as ActivateRouteActivity
        click(activate, "Start route")
        assertEquals(listOf("active", 4), listOf(stub.routeStatus(12), stub.currentTruckId("anna")))
        closed(activate, home) // RESULT_OK: the home shows the map, and the list the route as active
        assertEquals(R.id.navigation_map, tab(home))
        click(home, "Routes")
        assertTrue(AppHost.texts(home).containsAll(listOf("Kaunas – Rīga", "Active")))
        click(home, "Kaunas – Rīga") // active: the map tab
        assertEquals(R.id.navigation_map, tab(home))
        assertEquals(null, shadowOf(home).peekNextStartedActivity())
    }

    @Test
    fun transactionsShowTheHistoryInPagesOf20NewestFirstAndAReceipt() {
        val home = home("jonas", "Truck123", "device-jonas-1") {
            // 19 refuels started and called off at station 1: 21 transactions in jonas's history
            repeat(19) { voidedRefuel() }
        }
        click(home, "Transactions")
        val list = views(home.window.decorView).filterIsInstance<RecyclerView>().single { it.isShown && it.adapter is TransactionAdapter }
        assertEquals(20, list.adapter!!.itemCount)
        assertEquals(listOf("Transaction no. 009023", "Transaction no. 009022"), rows(home))

        voidedRefuel() // a transaction made since: swiping down shows it on top
        swipeDown(generateSequence(list as View) { it.parent as? View }.first { it is SwipeRefreshLayout })
        assertEquals("Transaction no. 009024", rows(home).first())

        list.smoothScrollToPosition(list.adapter!!.itemCount - 1) // the list's end loads the next page
        frames(3000)
        assertEquals(22, list.adapter!!.itemCount)
        list.scrollToPosition(21)
        frames()
        assertEquals(listOf("Transaction no. 009002", "Transaction no. 009001"), rows(home).takeLast(2))

        click(home, "Transaction no. 009002")
        views(home.window.decorView).single { it.id == R.id.transaction_header_receipt && it.isShown }.performClick()
        val receipt = follow(home)
        val web = views(receipt.window.decorView).filterIsInstance<WebView>().single()
        val html = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<h2>Receipt #9002</h2>") && html.contains("Orlen Krakowska"))
    }

    private fun rows(activity: Activity) = AppHost.texts(activity).filter { it.startsWith("Transaction no. 0") }

    private fun swipeDown(view: View) {
        val start = SystemClock.uptimeMillis()
        fun event(action: Int, y: Float) = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, view.width / 2f, y, 0)
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10f))
        for (y in listOf(40f, 150f, 300f, 500f, 700f)) view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, y))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 700f))
        // the gesture leaves the spinner refreshing; its settle animation, which Robolectric does not run, then calls
        // the layout's listener
        assertTrue((view as SwipeRefreshLayout).isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(view)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        frames()
    }

    @Test
    fun waitingRefuelRequestsAreConfirmedOrDenied() {
        // the fleet manager's second request (9005) beside the seed's 9003
        val home = home("jonas", "Truck123", "device-jonas-1") { stub.requestRefuel("jonas", 6, 1, 300.0) }
        assertEquals(listOf("Refuelling", "2", "Map"), AppHost.texts(home).takeLast(4).take(3)) // the badge
        click(home, "Refuelling")
        assertEquals(listOf("Transaction no. 009005", "Transaction no. 009003"), rows(home))

        click(home, "Transaction no. 009003")
        click(home, "Continue")
        val confirm = follow(home) as FullScreenActivity
        assertTrue(AppHost.texts(confirm).containsAll(listOf("Confirm the refuelling?", "KLM 123", "250,000", "Diesel")))
        confirm.findViewById<EditText>(R.id.limit_input).setText("200,5")
        click(confirm, "Confirm")
        val confirmed = TestNetwork.api(TestNetwork.settings()).getTransaction("9003").blockingFirst().output.currentStatus
        assertEquals(listOf("completed", 200.5), listOf(confirmed.statusTypeApi?.name, confirmed.products!!.single().quantity?.toDouble()))
        closed(confirm, home)
        click(home, "Refuelling")
        assertEquals(listOf("Transaction no. 009005"), rows(home))
        assertEquals(listOf("Refuelling", "1", "Map"), AppHost.texts(home).takeLast(4).take(3))

        click(home, "Transaction no. 009005")
        click(home, "Deny")
        val deny = follow(home) as FullScreenActivity
        click(deny, "Yes, decline")
        assertEquals("canceled", stub.transactionState(9005))
        closed(deny, home)
        click(home, "Refuelling")
        assertEquals(emptyList<String>(), rows(home))
        assertFalse(AppHost.texts(home).contains("1"))
    }

    @Test
    fun fullScreenDenyCanBeCalledOffAndTheTruckInProgressMessageTriesAgainAfterAMinute() {
        val home = home("jonas", "Truck123", "device-jonas-1")
        click(home, "Refuelling")
        click(home, "Transaction no. 009003")
        click(home, "Deny")
        val deny = follow(home) as FullScreenActivity
        click(deny, "No") // called off: the request stays, the home is not refreshed
        assertEquals("waiting", stub.transactionState(9003))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(deny).resultCode)
        closed(deny, home)
        assertEquals(R.id.navigation_refueling, tab(home))

        click(home, "Map")
        fix(home, 54.6712, 25.2433) // at station 1
        stub.setTruckBusy(1, true) // another driver refuels jonas's truck
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        click(home, "Refuel here") // the server answers 1142
        val message = follow(home) as FullScreenActivity
        assertEquals(listOf("Truck KLM 123 is being refuelled by another driver", "OK"), AppHost.texts(message))
        clock.advanceTimeBy(59, TimeUnit.SECONDS)
        frames()
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        stub.setTruckBusy(1, false)
        clock.advanceTimeBy(1, TimeUnit.SECONDS) // the version check again: the truck is free, the app starts anew
        frames()
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, restart.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }

    @Test
    fun errorDialogsShowTheServersMessageCallSupportAndGoToTheStore() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val home = home("jonas", "Truck123", "device-jonas-1")
        stub.setLimit("jonas", 1, 100.0) // less diesel left than the request's 250 l
        click(home, "Refuelling")
        click(home, "Transaction no. 009003")
        click(home, "Continue")
        val confirm = follow(home)
        click(confirm, "Confirm") // the server refuses with 1140 and its message
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("250.00 of Diesel is beyond your limit", dialog.findViewById<TextView>(R.id.error_dialog_message).text.toString())
        dialog.findViewById<View>(R.id.urgent_call_button).performClick() // the support phone from the app data
        frames()
        val call = shadowOf(confirm).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_CALL, "tel:+370 5 219 0000"), listOf(call.action, call.data.toString()))

        stub.setAppVersions(600, 600) // this app (562) is below the minimum: the start's dialog sends to the store
        val welcome = launch(WelcomeActivity::class.java, null)
        val old = ShadowDialog.getLatestDialog()
        assertEquals("This version of the app is too old. Please update it.", old.findViewById<TextView>(R.id.error_dialog_message).text.toString())
        old.findViewById<View>(R.id.ok_button).performClick()
        frames()
        assertEquals("market://details?id=com.zalvabex.truck.crtPartner", shadowOf(welcome).nextStartedActivity.dataString)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun drawerProfilePasswordTruckLanguageTermsAndLogout() {
        val home = home("anna", "Truck456", "device-anna-1")
        drawer(home)
        click(home, "Profile")
        val profile = follow(home)
        assertTrue(AppHost.texts(profile).containsAll(listOf("Anna Kowalska", "+48600123456", "Wisła Trans Sp. z o.o.")))
        click(profile, "Change password")
        password(profile, "Truck456", "Truck999", "Truck998")
        assertTrue(AppHost.texts(profile).contains("The passwords don't match."))
        password(profile, "Wrong456", "Truck999", "Truck999") // the server's refusal in a dialog
        val refused = ShadowDialog.getLatestDialog()
        assertEquals("The current password is wrong", refused.findViewById<TextView>(R.id.error_dialog_message).text.toString())
        refused.findViewById<View>(R.id.ok_button).performClick()
        password(profile, "Truck456", "Truck999", "Truck999")
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast())
        // the server closed the old session: the saved token is the new one
        assertEquals("Anna", TestNetwork.api(TestNetwork.settings()).getMe().blockingGet().output.firstName)
        assertTrue(AppHost.texts(profile).contains("Change password")) // back on the profile
        profile.onBackPressed()
        closed(profile, home)

        drawer(home)
        click(home, "Change truck")
        val claim = follow(home)
        click(claim, "WX 1234A")
        click(claim, "Take this truck")
        assertEquals(4, stub.currentTruckId("anna"))
        closed(claim, home)
        drawer(home)
        assertTrue(AppHost.texts(home).contains("Truck WX 1234A"))
        click(home, "Change truck")
        val release = follow(home)
        click(release, "Continue without a truck")
        assertEquals(null, stub.currentTruckId("anna"))
        closed(release, home)
        drawer(home)
        assertFalse(AppHost.texts(home).contains("Truck WX 1234A"))

        click(home, "Language")
        val language = follow(home)
        click(language, "Deutsch")
        click(language, "Save")
        closed(language, home) // the home starts again in German
        val german = follow(home)
        assertEquals("de", german.resources.configuration.locales[0].language)

        drawer(german)
        click(german, "Nutzungsbedingungen")
        val terms = follow(german)
        val page = shadowOf(views(terms.window.decorView).filterIsInstance<WebView>().single()).lastLoadDataWithBaseURL.data
        assertTrue(page, page.startsWith("<h1>Terms and conditions</h1><p>The fuel card and the app may only be used"))
        terms.onBackPressed()
        closed(terms, german)

        drawer(german)
        click(german, "Abmelden")
        assertEquals("", TestNetwork.settings().token.orEmpty())
        assertTrue(follow(german) is MainNoAuthActivity)
    }

    private fun password(screen: Activity, old: String, new: String, confirmed: String) {
        for ((layout, text) in listOf(R.id.oldPasswordLayout to old, R.id.newPasswordLayout to new, R.id.confirmedPasswordLayout to confirmed))
            screen.findViewById<TextInputLayout>(layout).editText!!.setText(text)
        click(screen, "Change password")
    }

    private fun tab(home: Activity) = home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId

    private fun drawer(home: Activity) {
        home.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        frames()
    }

    /** A refuel the driver started at station 1 and called off, made through the API as the app would. */
    private fun voidedRefuel(api: DriverApi2 = TestNetwork.api(TestNetwork.settings())) {
        val id = api.confirmArrival(ArrivalRequestData(stationId = 1, selectedPump = 1, productIds = listOf(1))).blockingFirst().outputConfirm!!.id
        api.voidTransaction(id.toString()).blockingFirst()
    }

    // ---- the host: a driver logged in, the app started, location fixes, clicks ----

    private fun home(user: String, password: String, device: String, before: () -> Unit = {}): ListRoutesActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // on a phone the process start creates the content provider that Picasso's manifest declares
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        AppHost.login(stub, user, password, device)
        before()
        return follow(launch(WelcomeActivity::class.java, null)) as ListRoutesActivity
    }

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()
    private val requests = HashMap<Activity, Intent>()

    /** As AppHost.launch and follow, keeping each activity's controller so that a covered activity stops as on a phone. */
    private fun launch(type: Class<out Activity>, intent: Intent?): Activity =
        Robolectric.buildActivity(type, intent).setup().visible().also { controllers[it.get()] = it }.get().also { frames() }

    @Suppress("UNCHECKED_CAST")
    private fun follow(from: Activity): Activity {
        var current = from
        while (true) {
            val next = shadowOf(current).peekNextStartedActivity() ?: return current
            controllers.getValue(current).pause().stop()
            current = launch(Class.forName(next.component!!.className) as Class<Activity>, shadowOf(current).nextStartedActivity)
                .also { requests[it] = next }
        }
    }

    /** The finished [child]'s result back to [to], which comes to the front again. */
    private fun closed(child: Activity, to: Activity) {
        assertTrue(child.isFinishing)
        controllers.getValue(child).pause()
        controllers.getValue(to).restart()
        shadowOf(to).receiveResult(requests.getValue(child), shadowOf(child).resultCode, shadowOf(child).resultIntent)
        controllers.getValue(to).resume()
        controllers.getValue(child).stop().destroy()
        frames()
    }

    /** A fix from the fused location provider, handed to the activity's location callback as Play services would. */
    private fun fix(activity: Activity, lat: Double, lng: Double) {
        val callback = BaseLocationActivity::class.java.getDeclaredField("locationCallback")
            .apply { isAccessible = true }.get(activity) as LocationCallback
        val location = Location("fused").apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() }
        callback.onLocationResult(LocationResult.create(listOf(location)))
        frames()
    }

    /** Lets background calls finish and the main looper run, with the clock moving so frames and debounces pass. */
    private fun frames(ms: Long = 1500) = repeat((ms / 50).toInt()) {
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun panelList(home: Activity): RecyclerView = views(home.window.decorView)
        .filterIsInstance<RecyclerView>().single { it.adapter is StationAdapter2 }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun click(activity: Activity, text: String) {
        val matches = views(activity.window.decorView).filter { it is TextView && it.isShown && it.text.toString() == text }
        val view = matches.firstOrNull { it.hasOnClickListeners() } ?: matches.firstOrNull()
            ?: throw AssertionError("no '$text' in " + AppHost.texts(activity))
        var target: View = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        frames()
    }
}

/*
 * Drives the app from its launcher activity through the pages open without logging in, against
 * StubServer, and checks both what the screens show and the requests the stub logs. Each test
 * starts through AppHost, then feeds a location fix, taps views found by their shown text, and
 * runs the main looper with pass so background calls and delayed posts land. Screens that the home
 * starts are built with open and closed with back, so their results reach the home. Views are
 * found by walking the decor view wherever the shown text is what the test checks.
 */
package com.zalvabex.truck.jobs

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.PicassoProvider
import com.zalvabex.truck.AppHost
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.eventbus.LastKnownLocationEvent
import com.zalvabex.truck.fragment.MapNoAuthFragment
import com.zalvabex.truck.location.BaseLocationActivity
import com.zalvabex.truck.model.MapData
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.RoutePlanning
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.login.LoginActivity
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.routeplanning.RoutePlanningActivity
import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/**
 * The start and browsing without logging in (features.md A and C, shell.md §1.4 and §4), each job from the start
 * against the server stand-in. Play services are absent: a location fix reaches the app as the fused provider's last
 * known location would (what BaseLocationActivity.getLastKnownLocation posts), and no GoogleMap is handed out, so the
 * map is followed along its data path.
 */
@RunWith(RobolectricTestRunner::class)
class BrowsingJobsTest {

    /**
     * A new stub for each test instance, stopped in tearDown.
     */
    private val stub = StubServer.start()
    /**
     * Read on each use, so it is the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun phone() {
        // As on a phone: the framework's spinner selection, Picasso's provider (merged from its AAR), location granted.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Granted up front, so the app's location permission checks pass.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        stub.stop()
        TestNetwork.resetCache()
        // Cleared so the spinner setting does not carry into later test classes in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    // 1. The start's checks
    @Test
    fun startChecksTheVersionThenGoesOnByTheStoredToken() {
        // With both values at 600 the start shows the forcing dialog; with 500 and 600 it offers
        // an update; with 500 and 562 it shows none.
        stub.setAppVersions(600, 600)
        AppHost.prepare(stub, language = "en")
        // start returns the welcome activity while the dialog holds it.
        val old = AppHost.start()
        assertEquals(listOf("This version of the app is too old. Please update it.", "OK"), dialogTexts())
        tap(dialogView(), "OK")
        // OK starts a view intent for the app's store page.
        assertEquals("market://details?id=com.zalvabex.truck.crtPartner", shadowOf(old).nextStartedActivity.dataString)

        stub.setAppVersions(500, 600)
        // The optional case is started twice: once to take Update, once to take Skip.
        val updating = AppHost.start()
        tap(dialogView(), "Update")
        assertEquals("market://details?id=com.zalvabex.truck.crtPartner", shadowOf(updating).nextStartedActivity.dataString)
        val newer = AppHost.start()
        assertEquals(listOf("Version 600 is available", "Update", "Skip"), dialogTexts())
        tap(dialogView(), "Skip")
        // After Skip the welcome activity starts the home, which follow then launches.
        assertTrue(AppHost.follow(newer) is MainNoAuthActivity)

        // No token is stored yet, so the start does not fetch the user.
        assertTrue(stub.requests().none { it.startsWith("GET me") })
        stub.setAppVersions(500, 562)
        AppHost.login(stub, "jonas", "Truck123", "device-jonas-1")
        // With a token from a real login the start lands on the route list and fetches the user
        // with the chosen locale.
        assertTrue(AppHost.start() is ListRoutesActivity)
        assertTrue(stub.requests().contains("GET me (x-locale en)"))
    }

    @Test
    fun unreachableServerOffersRetryWhichStartsAgainWithoutTheStoredUrl() {
        AppHost.prepare(stub, language = "en")
        // Binding port 0 and closing the socket at once leaves a port with no listener, so the
        // connection is refused.
        TestNetwork.settings().baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/"
        val splash = AppHost.start()
        assertEquals(listOf("The server can't be reached. Please check your internet connection.", "Retry", "Leave the app"),
            dialogTexts())
        tap(dialogView(), "Retry")
        // Retry clears the stored URL before the welcome activity is started again.
        assertNull(TestNetwork.settings().baseUrl)
        val again = shadowOf(splash).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, again.component?.className)
        // Masking with the flag checks that it is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, again.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    // 2. First-run language choice
    @Test
    fun firstRunLanguageIsSavedAndSentAsXLocale() {
        // No language is passed, so the welcome activity shows the first-run choice.
        AppHost.prepare(stub)
        val welcome = AppHost.start()
        tap(welcome, "Deutsch")
        val home = AppHost.follow(welcome)
        assertTrue(home is MainNoAuthActivity)
        assertEquals("de", TestNetwork.settings().language)
        // Counting first limits the check to the requests the fix caused.
        val sent = stub.requests().size
        fix(home)
        val after = stub.requests().drop(sent)
        assertTrue(after.toString(), after.isNotEmpty() && after.all { it.endsWith("(x-locale de)") })
    }

    // 3. The no-auth home's three tabs
    @Test
    fun homeShowsMapDataStationPagesAndFavourites() {
        val home = home()
        fix(home)
        val error = home.getString(R.string.base_exception_message) // a fix before the map is ready shows none
        assertTrue(ShadowDialog.getShownDialogs().none { error in AppHost.texts(it.window!!.decorView) })

        val map = tab<MapNoAuthFragment>(home, "no_auth_map_tag")
        // The map's data path is called directly with corner coordinates and a zoom; pass lets the
        // grid request complete.
        val area = map.createMapDataFlowable(MapOptions(54.70, 25.20, 54.64, 25.30, 16f)).test().also { pass() }
        val stations = (area.values().single() as MapData).stations!!
        assertEquals(listOf("Circle K Savanorių", "Viada Savanorių"), stations.mapNotNull { it.name }.sorted())
        // The bounds go into the grid query as sent, with 54.70 written as 54.7.
        assertTrue(stub.requests().any { it.startsWith("GET stations/grid?topLeftLat=54.7&topLeftLng=25.2&bottomRightLat=54.64") })
        map.showStationDetails(stations.first { it.id == 1 })
        // The details panel opened above holds this favourite button, so the click favourites
        // station 1.
        home.findViewById<View>(R.id.station_view_fab_favourite).performClick()
        pass()

        home.findViewById<View>(R.id.navigation_stations).performClick()
        pass()
        val list = shownList(home)
        // Only the three brand names are kept, so addresses and distances in the rows don't affect
        // the order check.
        assertEquals(listOf("Circle K", "Viada", "Neste"), rows(home).filter { it in setOf("Circle K", "Viada", "Neste") })
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        // Scrolling to the last row loads the next page; the smooth scroll needs more rounds than
        // the default.
        pass(40)
        assertTrue(stub.requests().last().startsWith("GET stations?offset=50&limit=50"))
        refresh(home)
        // A pull reloads from the first page.
        assertTrue(stub.requests().last().startsWith("GET stations?offset=0&limit=50"))
        val circleK = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<FloatingActionButton>(R.id.station_item_fab_favourite)
        // The first row shows the selected icon because station 1 was favourited on the map tab.
        assertEquals(R.drawable.ic_favorite_select, shadowOf(circleK.drawable).createdFromResId)

        home.findViewById<View>(R.id.navigation_favorite).performClick()
        fix(home)
        // The favourites tab lists that one station with its address lines and its distance from
        // the fix.
        assertEquals(listOf("Circle K", "Savanorių pr. 178", "Vilnius, Lithuania", "3.0 km"), rows(home))
        home.findViewById<View>(R.id.navigation_stations).performClick()
        // Tapping the filled button again removes the favourite, so the tab then shows its empty
        // text.
        circleK.performClick()
        pass()
        home.findViewById<View>(R.id.navigation_favorite).performClick()
        fix(home)
        assertTrue(AppHost.texts(home).contains("No favourite stations yet"))
    }

    // 4. A station's actions
    @Test
    fun stationNavigatesWithAnInstalledAppAndShowsItsAddress() {
        // A package of that name makes the chooser offer a second app besides the map app.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.waze" })
        val home = home()
        fix(home)
        home.findViewById<View>(R.id.navigation_stations).performClick()
        pass()
        val circleK = shownList(home).findViewHolderForAdapterPosition(0)!!.itemView
        circleK.performClick()
        circleK.findViewById<View>(R.id.station_item_fab_navigate).performClick()
        pass()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Navigate with", "Google Maps", "Waze"), texts(chooser.window!!.decorView))
        // Position 1 is the second app row, the installed package.
        chooser.listView.performItemClick(null, 1, 1)
        val waze = shadowOf(home).nextStartedActivity
        // The intent carries the station's coordinates to six decimals and targets the installed
        // package.
        assertEquals(listOf("https://waze.com/ul?ll=54.671000,25.243200&navigate=yes", "com.waze"), listOf(waze.dataString, waze.`package`))

        // The button is picked by its content description; its click shows the station's name,
        // address and coordinates in a toast.
        all(circleK, View::class.java).single { it.contentDescription == home.getString(R.string.station_view_call) }.performClick()
        assertEquals("Circle K\nSavanorių pr. 178, Vilnius \nLithuania\n54.671°N, 25.2432°E", ShadowToast.getTextOfLatestToast())
    }

    // 5. The filter
    @Test
    fun filterFromTheHomeChangesTheListAndResetClearsIt() {
        val home = home()
        fix(home)
        home.findViewById<View>(R.id.navigation_stations).performClick()

        // The filter opens from the toolbar menu and runs as its own activity.
        val filter = openFilter(home)
        tap(filter.get(), "Brands")
        pass()
        tap(filter.get(), "Neste")
        tap(filter.get(), "Done")
        // Brands opens a list; choosing one and tapping Done returns to the filter, which then
        // shows the choice.
        pass()
        assertTrue(AppHost.texts(filter.get()).contains("Neste"))
        tap(filter.get(), "Apply")
        // back delivers the filter's result to the home before the new fix reloads the list.
        back(home, filter)
        fix(home)
        // Only the chosen brand's station remains, further from the fix.
        assertEquals(listOf("Neste", "Islandijos pl. 32", "Kaunas, Lithuania", "88 km"), rows(home))

        val again = openFilter(home)
        // The choice is stored, so a reopened filter still shows it.
        assertTrue(AppHost.texts(again.get()).contains("Neste"))
        tap(again.get(), "Reset")
        back(home, again)
        // Reset removes the stored filter entirely rather than saving an empty one.
        assertNull(TestNetwork.settings().getStationFilter(false))
        fix(home)
        assertEquals("Circle K", rows(home).first())
    }

    // 6. The drawer
    @Test
    fun drawerOpensPagesLanguageRegistrationSignInAndRoutePlanning() {
        val home = home()
        home.findViewById<View>(R.id.terms_conditions).performClick()
        // page returns the HTML the WebView was given, not rendered text.
        assertTrue(page(home).contains("The fuel card and the app may only be used to refuel the truck assigned to the driver."))
        home.findViewById<View>(R.id.privacy_policy).performClick()
        assertTrue(page(home).contains("The app processes the driver's name, phone number, location while the app is open"))

        home.findViewById<View>(R.id.truck_registration).performClick()
        val registration = open(home)
        // The registration screen has exactly one input, the plate.
        all(registration.get().window.decorView, EditText::class.java).single().setText("KLM 789")
        tap(registration.get(), "Register")
        pass()
        assertTrue(dialogTexts().contains("The truck has been registered."))
        // The stub recorded a token for the plate, which shows the request arrived.
        assertTrue(stub.lastPlateToken("KLM 789") != null)
        // Closed so that later steps act on the home again.
        registration.pause().stop().destroy()

        home.findViewById<View>(R.id.sign_in).performClick()
        val login = AppHost.follow(home)
        assertTrue(login is LoginActivity && AppHost.texts(login).contains("Sign in"))

        // The fix's coordinates become the route's start.
        val location = fix(home)
        tap(home, "Plan a route")
        val planning = shadowOf(home).nextStartedActivity
        assertEquals(RoutePlanningActivity::class.java.name, planning.component?.className)
        // This getParcelableExtra overload takes the class and exists from API 33.
        val start = planning.getParcelableExtra("route_planning_bundle_key", RoutePlanning::class.java)!!.start!!
        assertEquals(listOf(location.latitude, location.longitude), listOf(start.latitude, start.longitude))

        home.findViewById<View>(R.id.language_settings_item).performClick()
        val language = open(home)
        tap(language.get(), "Deutsch")
        tap(language.get(), "Save")
        back(home, language)
        // Saving the language restarts the home, which follow launches under the German locale.
        val restarted = AppHost.follow(home)
        assertTrue(restarted is MainNoAuthActivity)
        assertEquals("de", restarted.resources.configuration.locales[0].language)
        assertTrue(AppHost.texts(restarted).toString(), AppHost.texts(restarted).contains("Karte"))
    }

    // ---- the host: the start, location fixes, screens opened from the home, taps ----

    private fun home(): Activity {
        AppHost.prepare(stub, language = "en")
        return AppHost.start().also { assertTrue(it is MainNoAuthActivity) }
    }

    /** A fix in Vilnius, handed over as the fused provider's last known location; the screens load on it. */
    private fun fix(activity: Activity): Location {
        // Every test uses this same fix, so distances in the rows are measured from it.
        val location = Location("fused").apply { latitude = 54.6872; longitude = 25.2797 }
        (activity as BaseLocationActivity<*>).lastLocation = location
        // lastLocation is set before the post so that handlers reading the activity see the same
        // fix.
        EventBus.getDefault().post(LastKnownLocationEvent(location))
        pass()
        return location
    }

    /** Lets background calls finish and the main looper run what they posted, delayed posts included. */
    private fun pass(rounds: Int = 20) = repeat(rounds) {
        Thread.sleep(50)
        // Advancing the looper clock by 50 ms each round lets delayed posts run, which
        // AppHost.settle's plain idle would leave queued.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /**
     * The tab fragment found by tag holds its page as a single child fragment.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> tab(home: Activity, tag: String): T =
        (home as FragmentActivity).supportFragmentManager.findFragmentByTag(tag)!!.childFragmentManager.fragments.single() as T

    /**
     * The elvis binds before '>', so a list without an adapter counts as empty.
     */
    private fun shownList(activity: Activity) =
        all(activity.window.decorView, RecyclerView::class.java).first { it.isShown && it.adapter?.itemCount ?: 0 > 0 }

    /** The texts of the shown list's rows. */
    private fun rows(activity: Activity) = texts(shownList(activity))

    /** A pull on the shown list: SwipeRefreshLayout hands the gesture's end to its listener. */
    private fun refresh(activity: Activity) {
        // The listener is private, so it is read by reflection and called as the end of the
        // gesture would call it.
        val swipe = all(activity.window.decorView, SwipeRefreshLayout::class.java).single { it.isShown }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        pass()
    }

    /** The activity the last one started, with its own lifecycle, as the system would run it in front. */
    @Suppress("UNCHECKED_CAST")
    private fun open(from: Activity): ActivityController<Activity> {
        // nextStartedActivity removes the intent from the queue, so each call opens a different
        // screen.
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().visible().also { pass() }
    }

    /** The page a drawer entry opens, as its WebView got it. */
    private fun page(home: Activity): String {
        val screen = open(home)
        val html = shadowOf(all(screen.get().window.decorView, WebView::class.java).single()).lastLoadDataWithBaseURL.data
        // Destroyed so the page screen does not linger for the next drawer entry.
        screen.pause().stop().destroy()
        return html
    }

    private fun openFilter(home: Activity): ActivityController<Activity> {
        // Runs the menu item's action as a tap on the item would.
        home.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.navigate_to_station_filter, 0)
        return open(home)
    }

    /** The screen opened for a result closes, and its result reaches the home. */
    private fun back(home: Activity, screen: ActivityController<Activity>) {
        pass()
        // The home's startActivityForResult request is needed to route the result back.
        val request = shadowOf(home).nextStartedActivityForResult
        // The screen must have finished itself after Apply, Reset or Save.
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
        shadowOf(home).receiveResult(request.intent, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
        pass()
    }

    private fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun dialogTexts() = texts(dialogView())

    private fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /** Taps the shown text, or the nearest of its parents that takes taps. */
    private fun tap(root: View, text: String) {
        // first throws if no shown text matches, so the step fails at the tap.
        var view: View? = all(root, TextView::class.java).first { it.isShown && it.text.toString() == text }
        // A label without a listener passes the tap up, for example to the row or button around
        // it.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        pass()
    }

    /**
     * Uses the same filter as AppHost.texts, over the walk below.
     */
    private fun texts(root: View) = all(root, TextView::class.java).filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }

    /**
     * Collects views of the type depth-first, parents before children, the root included.
     */
    private fun <T : View> all(root: View, type: Class<T>): List<T> = mutableListOf<T>().also { found ->
        fun walk(view: View) {
            if (type.isInstance(view)) found.add(type.cast(view)!!)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
    }
}

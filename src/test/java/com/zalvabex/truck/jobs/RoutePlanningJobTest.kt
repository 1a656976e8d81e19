package com.zalvabex.truck.jobs

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.squareup.picasso.PicassoProvider
import com.zalvabex.truck.AppHost
import com.zalvabex.truck.TestNetwork
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.fragment.MapNoAuthFragment
import com.zalvabex.truck.location.BaseLocationActivity
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.routeplanning.RoutePlanningFragment
import com.zalvabex.truck.routeplanning.RoutePlanningMapFragment
import com.zalvabex.truck.routeplanning2.RoutePlanningPresenter
import com.zalvabex.truck.ui.activity.noauth.MainNoAuthActivity
import com.zalvabex.truck.ui.activity.routeplanning.RoutePlanningActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.time.Duration
import kotlin.concurrent.thread

/** Features E: planning a route from the no-auth map's "Plan a route", against the server and Places stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RoutePlanningJobTest {

    private val stub = StubServer.start()

    /**
     * As on a phone: spinners select after layout (none while empty), not at once as Robolectric's shadow does, and
     * the manifest's Picasso provider exists (Robolectric's runner creates no providers).
     */
    @Before
    fun phone() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
        stub.stop()
        TestNetwork.resetCache()
    }

    @Test
    fun aRoutePlannedFromVilniusToWarsawShowsTheStationsAlongItThatTakeTheCard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        AppHost.prepare(stub, language = "en")
        val home = AppHost.start() as MainNoAuthActivity
        // No Play services here: the fix goes to the activity's own location callback, and the map's
        // camera area to the map fragment as a camera move hands it over.
        val callback = BaseLocationActivity::class.java.getDeclaredField("locationCallback")
            .apply { isAccessible = true }.get(home) as LocationCallback
        callback.onLocationResult(LocationResult.create(listOf(Location("gps").apply { latitude = 54.6695; longitude = 25.2398 })))
        AppHost.settle()
        val map = home.getNoAuthMapFragment()!!.childFragmentManager.fragments.filterIsInstance<MapNoAuthFragment>().single()
        map.createMapDataFlowable(MapOptions(54.9, 25.0, 54.5, 25.5, 11f)).subscribe({ map.updateMapData(it) }, {})
        AppHost.settle()

        home.findViewById<View>(R.id.fragment_map_no_auth_plan_route).performClick()
        AppHost.settle()
        val planning = AppHost.follow(home) as RoutePlanningActivity
        val form = planning.supportFragmentManager.findFragmentById(R.id.route_planning_container) as RoutePlanningFragment
        val view = form.requireView()
        val start = view.findViewById<FrameLayout>(R.id.start_container).getChildAt(0) as AutoCompleteTextView
        val destination = view.findViewById<AutoCompleteTextView>(R.id.autoCompleteInput)
        assertEquals("Current location", start.text.toString())

        pick(start, "vilni")
        choose(view.findViewById(R.id.fragment_route_planning_radius), "10 km")
        choose(view.findViewById(R.id.fragment_route_planning_cards), "DKV")
        view.findViewById<View>(R.id.fragment_route_planning_search).performClick()
        assertEquals("Please enter a start, a destination and a distance from the route.", ShadowToast.getTextOfLatestToast())

        pick(destination, "warsaw")
        assertEquals("Vilnius, Lithuania", start.text.toString())
        assertEquals("Warsaw, Poland", destination.text.toString())
        view.findViewById<View>(R.id.fragment_route_planning_search).performClick()
        AppHost.settle()

        val routeMap = planning.supportFragmentManager.findFragmentById(R.id.route_planning_container) as RoutePlanningMapFragment
        // onMapReady (no GoogleMap here) observes the presenter and asks for the route
        val presenter = routeMap.viewModel as RoutePlanningPresenter
        presenter.makeRoute()
        AppHost.settle()
        val line = presenter.directions.value!!.geoPoints
        assertEquals(54.6872, line.first().latitude, 1e-4)
        assertEquals(52.2297, line.last().latitude, 1e-4)
        val stations = presenter.mapData.value!!.stations!!
        assertEquals(listOf("Circle K Savanorių", "Orlen Krakowska"), stations.map { it.name })
        routeMap.updateMapData(presenter.mapData.value!!)
        routeMap.showStationDetails(stations[1])
        AppHost.settle()
        val panel = AppHost.texts(planning)
        assertTrue(panel.toString(), "Orlen" in panel && panel.any { it.startsWith("al. Krakowska 280") })
    }

    /**
     * Types into a place field and taps the first place the Places stand-in suggests. Android filters on a worker
     * thread, where the adapter's blocking Places call is allowed; Robolectric's Filter runs on the calling thread.
     */
    private fun pick(field: AutoCompleteTextView, typed: String) {
        field.setText(typed)
        thread { (field.adapter as Filterable).filter.filter(typed) }.join()
        AppHost.settle()
        field.onItemClickListener.onItemClick(null, null, 0, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the picked address is shown 250 ms later
    }

    /** Selects the spinner item that shows [label]. */
    private fun choose(spinner: Spinner, label: String) {
        val adapter = spinner.adapter
        val position = (0 until adapter.count).first { adapter.getView(it, null, spinner).findViewById<TextView>(R.id.spinner_item).text.toString() == label }
        spinner.setSelection(position)
        AppHost.settle()
    }
}

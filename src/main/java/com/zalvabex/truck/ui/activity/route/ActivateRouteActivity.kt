/*
 * Shows a route's stations on a Google map as clustered markers, with a header that details the
 * tapped station. The Route comes from the ROUTE_BUNDLE_KEY extra and is handed to
 * RouteStationsPresenter during binding. The map view is created only after grantedSubject emits a
 * permission grant. Once the map is ready, the cluster manager, user marker and listeners are set
 * up and the last known location is fetched. Stations with valid coordinates then become cluster
 * items, and the camera is fitted to them and the user. Location updates arrive over EventBus
 * between onStart and onStop.
 */
package com.zalvabex.truck.ui.activity.route

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.navigation.NavigatorChooser
import com.zalvabex.truck.cluster.AssignedRouteClusterRenderer
import com.zalvabex.truck.map.MarkerAnimator
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.BaseModelBinding as ActivityActivateRouteBinding
import com.zalvabex.truck.eventbus.LastKnownLocationEvent
import com.zalvabex.truck.eventbus.LocationEvent
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.location.BaseLocationActivity
import com.zalvabex.truck.ui.view.ExpandableStationView
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.view.contract.StationErrorView
import com.zalvabex.truck.di.route.RouteStationsPresenter
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.zalvabex.truck.map.ClusterRenderer
import io.reactivex.ObservableEmitter
import javax.inject.Inject
import kotlin.math.floor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivateRouteActivity : BaseLocationActivity<RouteStationsPresenter>(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapClickListener, ClusterManager.OnClusterItemClickListener<ClusterItem>,
    ClusterManager.OnClusterClickListener<ClusterItem>, StationErrorView,
    NavigatorChooser.ChooserListener {

    /**
     * Stays null until onMapReady. Every camera call goes through a safe call, so before that
     * point those calls do nothing.
     */
    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<ClusterItem>? = null
    private var clusterRenderer: ClusterRenderer<*>? = null

    // The map view that initMapView created and resumed by hand; it is destroyed with the activity.
    private var createdMapView: MapView? = null

    private var route: Route? = null

    private var userLocationMarker: MarkerAnimator? = null
    /**
     * Zoom kept when centring on the user. It is refreshed on each camera idle and falls back to
     * 14 when there is no map.
     */
    private var currentZoom = 14f

    /**
     * Used by showStationError to hand the station to the navigator chooser.
     */
    @Inject lateinit var mapNavigatorChooser: NavigatorChooser

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[RouteStationsPresenter::class.java]
    }

    override fun getLayoutId() = R.layout.activity_activate_route

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as ActivityActivateRouteBinding).model = viewModel

        // Reads the Route that createIntent stores under the same key.
        route = intent.extras?.getParcelable<Route>("ROUTE_BUNDLE_KEY")

        viewModel.route = route as Route
    }

    override fun getToolbar(): Toolbar? {
        return findViewById(R.id.toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result stays RESULT_CANCELED unless something later sets another, so a caller
        // expecting a result sees a cancel when the user simply leaves.
        setResult(Activity.RESULT_CANCELED)

        updateToolbar(true, true, false)

        // The map is not created here. It waits for the location permission grant.
        observeLocationPermission(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The activity receives LocationEvents only while started, since it registers here and
        // unregisters in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

        // Leaving the screen hides the header and clears the selected marker.
        updateStationInfo(null)
    }

    override fun onDestroy() {
        // The map view exists only after the permission grant, so this call is null-safe.
        createdMapView?.onDestroy()
        super.onDestroy()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, where the map callbacks also read
     * lastLocation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocationChanged(locationEvent: LocationEvent) {
        lastLocation = locationEvent.location
        viewModel.lastLocation = locationEvent.location
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // A repeated onMapReady keeps the first map, so no second cluster manager or duplicate
        // listeners are created.
        if (this.googleMap == null) {
            this.googleMap = googleMap
            userLocationMarker = MarkerAnimator(googleMap, resources)

            if (clusterManager == null) {
                setupClusterManager(googleMap)
            }

            // This must follow setupClusterManager, because the success listener calls
            // buildStationBounds, which dereferences clusterManager with !!.
            getLastKnownLocation()
            setupMapListeners()
        }
    }

    @SuppressLint("MissingPermission")
    override fun getLastKnownLocation(emitter: ObservableEmitter<LastKnownLocationEvent>?) {
        // The listener runs when the fused provider answers. If the location is null because no
        // fix is known, only the stations define the bounds.
        fusedLocationClient!!.lastLocation.addOnSuccessListener { location ->
            logger.logInfo("getLastKnownLocation: onSuccess: location - $location")

            lastLocation = location
            viewModel.lastLocation = location

            location?.let { userLocationMarker?.updateLocation(it) }

            val boundsBuilder = buildStationBounds()

            location?.let {
                boundsBuilder.include(LatLng(it.latitude, it.longitude))
            }

            // build() throws if nothing was included; without a station with valid coordinates
            // or a location the camera is left as it is.
            val newBounds = try {
                boundsBuilder.build()
            } catch (e: IllegalStateException) {
                null
            }

            newBounds?.let { animateToBounds(it) }
            // The button reads lastLocation at click time, so it also follows later EventBus
            // updates, but it is wired only after this first result.
            setupMyLocationButton()
        }
    }

    /**
     * Returning true consumes the click and skips the default marker behaviour. Every item must be
     * a Station for the cast below.
     */
    override fun onClusterItemClick(marker: ClusterItem?): Boolean {
        (clusterRenderer as AssignedRouteClusterRenderer).setSelectedItem(marker)
        updateStationInfo(marker as Station)
        return true
    }

    override fun onClusterClick(cluster: Cluster<ClusterItem>?): Boolean {
        logger.logInfo("onClusterClick: cluster - $cluster")

        cluster?.apply {
            // A cluster of more than 5 items zooms two levels around its centre, rounded down over
            // 300 ms; for example, zoom 12.6 becomes floor(14.6) = 14. Smaller clusters instead
            // fit all their items with 100 px padding.
            if (cluster.items.size > 5) {
                googleMap?.apply {
                    animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            cluster.position,
                            floor((cameraPosition.zoom + 2).toDouble()).toFloat()
                        ), 300, null)
                }
            } else {
                val bounds = LatLngBounds.builder()

                for (item in cluster.items) {
                    bounds.include(item.position)
                }

                googleMap?.apply {
                    animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
                }
            }
        }

        return true
    }

    /**
     * The zoom saved here is reused by the my-location button, so centring on the user keeps the
     * zoom the user chose.
     */
    override fun onCameraIdle() {
        currentZoom = googleMap?.cameraPosition?.zoom ?: 14f
        // The map has one idle listener, so the cluster manager is told here to re-cluster.
        clusterManager?.onCameraIdle()
    }

    override fun onMapClick(latLng: LatLng) {
        updateStationInfo(null)
    }

    override fun showStationError(station: Station) {
        mapNavigatorChooser.navigate(station, this)
    }

    override fun refreshStations() {
        setInteractive(false)
    }

    /**
     * A station fills the header and makes the presenter its listener. Null hides the header,
     * clears the marker selection and collapses the expanded state.
     */
    private fun updateStationInfo(station: Station?) {
        stationInfoView.apply {
            station?.let {
                this.station = station
                listener = this@ActivateRouteActivity.viewModel
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
                // The renderer only exists once the map is ready
                (clusterRenderer as? AssignedRouteClusterRenderer)?.setSelectedItem(null)
                viewModel?.expanded?.set(false)
            }
        }
    }

    /**
     * Clears the cluster items and refills them from viewModel.stationsOnRoute, then cluster()
     * redraws the markers. Only stations with valid coordinates are added, both as items and to
     * the returned builder. With no such station the builder stays empty, and the caller's build()
     * fails unless a location is included.
     */
    private fun buildStationBounds(): LatLngBounds.Builder {
        val boundsBuilder = LatLngBounds.builder()
        val stations = viewModel.stationsOnRoute

        clusterManager!!.clearItems()

        if (stations.isNotEmpty()) {
            // apply returns the station itself, so map passes the same stations on while adding
            // their positions to the bounds.
            val filteredStations = stations.filter {
                it.hasValidCoordinates
            }.map {
                it.apply {
                    boundsBuilder.include(
                        LatLng(latitude!!, longitude!!)
                    )
                }
            }

            clusterManager!!.addItems(filteredStations.toList())
        }

        clusterManager!!.cluster()

        return boundsBuilder
    }

    @SuppressLint("CheckResult")
    private fun observeLocationPermission(savedInstanceState: Bundle?) {
        // initMapView runs once for each emission of grantedSubject.
        grantedSubject.subscribe {
            initMapView(savedInstanceState)
        }
    }

    /**
     * Marker and info-window clicks go to the cluster manager, which calls this activity's item
     * and cluster callbacks. Camera idle and plain map clicks come here directly.
     */
    private fun setupMapListeners() {
        googleMap?.apply {
            setOnMarkerClickListener(clusterManager)
            setOnInfoWindowClickListener(clusterManager)
            setOnCameraIdleListener(this@ActivateRouteActivity)
            setOnMapClickListener(this@ActivateRouteActivity)
        }

        clusterManager!!.apply {
            setOnClusterItemClickListener(this@ActivateRouteActivity)
            setOnClusterClickListener(this@ActivateRouteActivity)
        }
    }

    private fun setupMyLocationButton() {
        findViewById<FloatingActionButton>(R.id.myLocationButton)?.setOnClickListener {
            lastLocation?.let {
                moveCameraToLocation(it)
            }
        }
    }

    /**
     * Fits the bounds into a box as wide as the display and 0.8 of that width tall, with 30 px
     * padding; for example, a display 1080 px wide gives 1080 by 864.
     */
    private fun createBoundsUpdate(bounds: LatLngBounds): CameraUpdate {
        val screenSize = Point()

        windowManager.defaultDisplay.getSize(screenSize)

        val width = screenSize.x

        return CameraUpdateFactory.newLatLngBounds(bounds, width,
            (width * 0.8).toInt(), 30)
    }

    /**
     * The view is looked up from the binding on each access rather than cached.
     */
    private val stationInfoView: ExpandableStationView
        get() = (getBinding() as ActivityActivateRouteBinding).headerView.stationView

    /**
     * The renderer shares this map and manager and is installed as the manager's renderer.
     * onClusterItemClick and updateStationInfo cast it back to AssignedRouteClusterRenderer.
     */
    private fun setupClusterManager(googleMap: GoogleMap) {
        clusterManager = ClusterManager(this, googleMap)

        clusterRenderer = AssignedRouteClusterRenderer(this, googleMap, clusterManager)

        clusterManager!!.apply {
            renderer = clusterRenderer as AssignedRouteClusterRenderer
        }
    }

    /**
     * The MapView lifecycle is driven by hand: onCreate gets the saved state, onResume follows at
     * once, and getMapAsync later calls onMapReady.
     */
    private fun initMapView(savedInstanceState: Bundle?) {
        (getBinding() as ActivityActivateRouteBinding).headerView.mapView.apply {
            onCreate(savedInstanceState)
            onResume()
            getMapAsync(this@ActivateRouteActivity)
            createdMapView = this
        }
    }

    private fun animateToBounds(newBounds: LatLngBounds) {
        val boundsUpdate = createBoundsUpdate(newBounds)
        googleMap?.apply {
            animateCamera(boundsUpdate)
        }
    }

    private fun moveCameraToLocation(location: Location) {
        animateCameraTo(
            LatLng(
            location.latitude,
            location.longitude
        ))
    }

    /**
     * Only the centre changes; the zoom stays at currentZoom.
     */
    private fun animateCameraTo(lng: LatLng) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(lng, currentZoom)
        googleMap?.apply {
            animateCamera(cameraUpdate)
        }
    }

    companion object {
        private val logger = Logger.forClass(ActivateRouteActivity::class.java)
        fun getLogger(): Logger {
            return logger
        }

        /**
         * Pairs with setupBinding, which reads the route back from the same key.
         */
        fun createIntent(context: Context, route: Route): Intent {
            return Intent(context, ActivateRouteActivity::class.java)
                .putExtra("ROUTE_BUNDLE_KEY", route)
        }
    }

}

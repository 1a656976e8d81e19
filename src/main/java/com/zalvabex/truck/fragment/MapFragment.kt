/*
 * Shows stations, clusters or a selected route on a map, and when started with a station id and
 * token it forces a refuel at that station once location updates arrive. Camera changes are
 * debounced and each one asks the view model for a route. If there is none, the stream switches to
 * map data; if there is one, the route itself is emitted. Results reach onMapDataReceived or
 * onRouteSelected on the subscriber, after which any pending action runs once. The refuel state is
 * read from intent extras in onViewCreated and acted on in onLocationChanged, and boundsFitted
 * limits camera fitting to once per start.
 */
package com.zalvabex.truck.fragment

import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.MapSlidingPanelBinding as FragmentMapAuthBinding
import com.zalvabex.truck.eventbus.LocationEvent
import com.zalvabex.truck.model.MapData
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.rx.Optional
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.presenter.MapViewModel
import com.zalvabex.truck.presenter.NearestStationViewModel
import com.zalvabex.truck.station.detail.StationPanelPresenter
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.base.Dismissable
import com.zalvabex.truck.ui.error.ErrorDialogFragment
import com.zalvabex.truck.ui.view.ExpandableStationView
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoFlowable
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MapFragment : BaseMapFragment<NearestStationViewModel>(), Dismissable {

    companion object {
        private val logger = Logger.forClass(MapFragment::class.java)
    }

    /**
     * Comes from checkNeedRefuel, or is restored from saved state under "needStartRefuelKey";
     * while it is true, subscribeToMapChanges sets up no subscription.
     */
    private var needStartRefuel: Boolean = false
    /**
     * Set when both a station id and a token were found, and cleared by startStationRefuelForcibly
     * before it selects the station, so the forced refuel is started once.
     */
    private var refuelStarted: Boolean = false
    private var stationId: String? = null
    private var xAuthToken: String? = null
    private var refuelDialog: DialogFragment? = null

    @Inject
    lateinit var nearestStationsViewModel: StationPanelPresenter

    /**
     * Only counted into the log text.
     */
    private var locationIterations: Int = 0

    private var boundsFitted = false

    /**
     * Starts at 1 and is increased after the check in onLocationChanged, so the refuel fires on
     * the second location event, not the first.
     */
    private var locationCount = 1

    /**
     * =============================================
     * Route selection events
     * ==============================================
     *
     */

    private fun onRouteSelected(route: Route) {
        // Passing false hides the search control through the listener while a route is shown.
        setLoading(false)
        applyRouteToMap(route)
        fitBounds(route, getCurrentLocation())
        val currentLoc = getCurrentLocation()
        if (currentLoc != null) {
            // The nearest station along the route is only looked up when a current location is
            // known.
            viewModel.findNearestStation(currentLoc, route)
        }
    }

    /**
     * buildBounds runs even when bounds were already fitted, because it also updates the station
     * markers and reselects a station; only the camera move happens once.
     */
    private fun fitBounds(route: Route?, location: Location?) {
        val builder = buildBounds(route, location)
        if (!boundsFitted) {
            // LatLngBounds.Builder.build() needs at least one included point; without one the
            // camera is left as it is and fitting is tried again on the next call.
            val bounds = try {
                builder.build()
            } catch (e: IllegalStateException) {
                return
            }
            moveCameraToBounds(bounds)
            boundsFitted = true
        }
    }

    private fun applyRouteToMap(route: Route?) {
        viewModel.setRoute(route)
        // The marker manager is told whether a route is present, so clearing the route with null
        // switches it back.
        getMarkerManager()?.setSwapped(route != null)
    }

    private fun buildBounds(route: Route?, location: Location?): LatLngBounds.Builder {
        val builder = LatLngBounds.Builder()
        val extractedStations = ArrayList<Station>()
        // Route stations without a station are skipped.
        route?.routeStations?.let { routeStations ->
            for (routeStation in routeStations) {
                routeStation.station?.let {
                    extractedStations.add(it)
                }
            }
        }
        if (extractedStations.isNotEmpty()) {
            // The sequence is lazy, so the include side effect in map runs during toList. Stations
            // failing hasValidCoordinates are neither included in the bounds nor passed to the
            // marker manager, which is what makes the !! on their coordinates hold.
            val validStations = extractedStations.asSequence()
                .filter { it.hasValidCoordinates }
                .map {
                    builder.include(LatLng(it.latitude!!, it.longitude!!))
                    it
                }
                .toList()
            getMarkerManager()?.updateStations(validStations)
            reselectStation(validStations)
        }
        // The location is included even when no stations were found; with neither stations nor a
        // location the builder stays empty and fitBounds gives up.
        if (location != null) {
            builder.include(LatLng(location.latitude, location.longitude))
        }
        return builder
    }

    /**
     * =============================================
     * Map data reading events
     * ==============================================
     *
     */

    private fun onMapDataReceived(data: MapData) {
        // Map data means no route is selected, so search is shown and the route is cleared before
        // the data is applied.
        setLoading(true)
        applyRouteToMap(null)
        updateMapData(data)
    }

    override fun updateMapData(data: MapData) {
        super.updateMapData(data)
        // Clusters and stations only drive the panel while the camera is moving.
        if (isCameraMoving) {
            handleClusters(data)
            handleStations(data)
        }
    }

    /**
     * With both non-empty clusters and stations, the panel is first hidden here and then shown by
     * handleStations, so it ends up shown.
     */
    private fun handleClusters(data: MapData) {
        data.clusters?.let {
            if (it.isNotEmpty()) {
                nearestStationsViewModel.onPanelHidden()
            }
        }
    }

    private fun handleStations(data: MapData) {
        data.stations?.let { stations ->
            if (stations.isNotEmpty()) {
                nearestStationsViewModel.onPanelShown()
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        listener?.setSearchVisible(loading)
    }

    /**
     * =============================================
     * 3-rd party refuel events
     * ==============================================
     *
     */

    private fun checkNeedRefuel(): Boolean {
        // Each value has two accepted extra keys, and the first key wins when both are set.
        stationId = activity?.intent?.getStringExtra("station_id")
            ?: activity?.intent?.getStringExtra("stationId")
        xAuthToken = activity?.intent?.getStringExtra("userToken")
            ?: activity?.intent?.getStringExtra("x-auth-token")
        if (stationId != null && xAuthToken != null) {
            refuelStarted = true
            showRefuelDialog()
        }
        // The token itself is never logged, only whether it is null.
        logger.logDebug("checkNeedRefuel: stationId - $stationId; xAuthToken - ${if (xAuthToken == null) "null" else "***"}")
        return stationId != null && xAuthToken != null
    }

    private fun showRefuelDialog() {
        // The dialog is looked up by tag first, so one already held by the fragment manager is
        // reused instead of a second being shown.
        synchronized(this) {
            activity?.let {
                val fragmentManager = it.supportFragmentManager
                refuelDialog =
                    fragmentManager.findFragmentByTag("START_3TH_PARTY_REFUEL_DIALOG_TAG") as? DialogFragment
                if (refuelDialog == null) {
                    val msg =
                        getString(R.string.start_3party_refuel_notification_message)
                    refuelDialog = ErrorDialogFragment.newInstance(msg)
                    refuelDialog?.show(fragmentManager, "START_3TH_PARTY_REFUEL_DIALOG_TAG")
                }
            }
        }
    }

    override fun onLocationChanged(locationEvent: LocationEvent) {
        super.onLocationChanged(locationEvent)
        val location = locationEvent.location
        logger.logWarning("onLocationChanged: iteration - ${locationIterations++}; current location - ${getCurrentLocation()}")
        logger.logError("onLocationChanged: needStartRefuel - $needStartRefuel; startedRefuel - $refuelStarted")
        // Trace: on the first event locationCount is 1 and nothing happens, then it becomes 2; on
        // the second event with a non-null location the refuel starts if refuelStarted is still
        // true.
        if (refuelStarted && locationCount >= 2 && location != null) {
            startStationRefuelForcibly()
        }
        locationCount++
    }

    override fun onRetryRequested() {
        logger.logInfo("updateStationsAfterFilterSetup: Need update Map!!!")
    }

    override fun subscribeToMapChanges() {
        if (!needStartRefuel) {
            setSubscription(
                getMapChangesSubject()
                    .debounce(750, TimeUnit.MILLISECONDS)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .switchMap {
                        logger.logError("setMapChangesFlow: iteration - $it")
                        viewModel.loadRoute()
                    }
                    .switchMap { optionalRoute ->
                        logger.logInfo("setMapChangesFlow: route - $optionalRoute")
                        when (optionalRoute) {
                            is Optional.None -> {
                                updateActivityState(false)
                                // Map events
                                getMapDataFlowable()
                            }
                            is Optional.Some -> {
                                updateActivityState(true)
                                // Route event
                                Flowable.just(optionalRoute.element)
                            }
                        }
                    }
                    .applyIoFlowable()
                    .subscribe(
                        Consumer<Any> {
                            // Values arrive as Any; other types are ignored, but the pending
                            // action still runs and is cleared.
                            when (it) {
                                is MapData -> onMapDataReceived(it)
                                is Route -> onRouteSelected(it)
                            }
                            getPendingAction()?.run()
                            setPendingAction(null)
                        },
                        Consumer<Throwable> {
                            // In RxJava an error ends this subscription, so no further map changes
                            // are handled after it.
                            handleError(
                                it,
                                null
                            )
                        }
                    )
            )
        }
    }

    private fun startStationRefuelForcibly() {
        // Cleared first so that location events arriving while the selection runs do not start it
        // again.
        refuelStarted = false
        clearIntentExtras()
        stationId?.let {
            // The refuel dialog is dismissed only when the view model calls back.
            viewModel.onStationSelected(it) {
                refuelDialog?.dismiss()
                refuelDialog = null
            }
        } ?: logger.logWarning("startStationRefuelForcibly: station Id is null!")
    }

    /**
     * =============================================
     * View lifecycle
     * ==============================================
     *
     */

    override fun getLayoutId() = R.layout.fragment_map_auth

    override fun expandableStationView(): ExpandableStationView =
        (binding as FragmentMapAuthBinding).expandableStationView

    override fun createMapDataFlowable(mapOptions: MapOptions): Flowable<MapData> {
        // The cast throws if the view model is not a MapViewModel.
        return (viewModel as MapViewModel).loadMapData(mapOptions, getCurrentLocation())
    }

    // The map view that initMap created and resumed by hand; it is destroyed with the view.
    private var createdMapView: MapView? = null

    override fun initMap(savedInstanceState: Bundle?) {
        val mv = (binding as FragmentMapAuthBinding).mapView
        // The map view is created and resumed here by hand, and is destroyed in onDestroyView.
        mv.onCreate(savedInstanceState)
        mv.onResume()
        mv.getMapAsync(this) //when map is ready => callback will be triggers
        createdMapView = mv
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // The presenter and the view model are wired to each other both ways, and both are bound
        // to the layout.
        viewModel.nextRouter = backHandler
        if (viewDataBinding is FragmentMapAuthBinding) {
            nearestStationsViewModel.listener = viewModel
            nearestStationsViewModel.expandListener = viewModel
            nearestStationsViewModel.selectedSheet = this
            viewModel.onNearestStationEventListener = nearestStationsViewModel
            viewDataBinding.stationViewModel = nearestStationsViewModel
            viewDataBinding.mainViewModel = viewModel
        }
    }

    override fun initDependencies() {
        viewModel =
            ViewModelProviders.of(this, viewModelFactory)
                .get(NearestStationViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With saved state the flag is restored and checkNeedRefuel is skipped, so the dialog is
        // not shown again on recreation.
        needStartRefuel = if (savedInstanceState != null) {
            savedInstanceState.getBoolean("needStartRefuelKey")
        } else {
            checkNeedRefuel()
        }
        setupNearestStationsMargins(view)
    }

    private fun setupNearestStationsMargins(view: View) {
        // Start and end margins of #nearest_stations_land_layout are each a sixth of the screen width
        val screenWidth: Int

        val size = Point()
        activity?.windowManager?.defaultDisplay?.getSize(size)
        screenWidth = size.x

        // Example: a 1080 px wide screen gives 180 px on each side.
        val margin = screenWidth / 6

        val landNearestStationsLayout =
            view.findViewById<LinearLayout>(R.id.nearest_stations_land_layout)

        // If the layout is missing or not inside a FrameLayout, the cast yields null and only a
        // warning is logged.
        val layoutParams = landNearestStationsLayout?.getLayoutParams() as? FrameLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.marginStart = margin
            layoutParams.marginEnd = margin
            landNearestStationsLayout.layoutParams = layoutParams
        } else {
            logger.logWarning("setupNearestStationsMargins: layoutParams - $layoutParams")
        }
    }

    override fun showStationList() {
        // Passing null asks the base class to show the list instead of a single station.
        showStationDetails(null)
    }

    private fun getRefuelDataFromIntent(): RefuelData? = activity?.intent
        ?.getParcelableExtra<RefuelData?>("refuel_data")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val refuelData = getRefuelDataFromIntent()
        if (refuelData != null) {
            // The extras are removed before the refuel screen opens, so a later read of the intent
            // does not find the same refuel data again.
            view?.post(Runnable {
                clearIntentExtras()
                viewModel.openRefuelScreen(refuelData)
            })
        }
    }

    /**
     * This is called from both the forced refuel and the refuel screen path, so either one
     * consumes the station and refuel extras.
     */
    private fun clearIntentExtras() {
        activity?.intent?.also {
            it.removeExtra("stationId")
            it.removeExtra("station_id")
            it.removeExtra("x-auth-token")
            it.removeExtra("refuel_data")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance is kept across configuration changes, so fields such as stationId
        // and refuelStarted survive while the view is rebuilt.
        retainInstance = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("needStartRefuelKey", needStartRefuel)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        createdMapView?.onDestroy()
        createdMapView = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Reset so that the first route shown after the next start fits the camera again.
        boundsFitted = false
    }

    /**
     * The cast throws if the host is not a ListRoutesActivity; the change-truck control is hidden
     * while a route is shown.
     */
    private fun updateActivityState(searchInAreaVisible: Boolean) {
        (activity as ListRoutesActivity).setChangeTruckVisible(!searchInAreaVisible)
    }

}

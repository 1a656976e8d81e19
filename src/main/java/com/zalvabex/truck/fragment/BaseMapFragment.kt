/*
 * Shows charging stations on a Google map and loads station and cluster data for whatever area the
 * camera shows. Location events from the event bus set the current location, center the map once,
 * and push a counter into a subject. A debounced Rx pipeline, active between onStart and onStop,
 * turns each burst into one request built from the padded visible bounds and hands the result to
 * the marker manager. Marker taps either zoom toward a cluster or open the expandable station
 * view, and a pending action can re-apply a station selection after the next data result.
 * Subclasses supply the data source, the station view and the map setup.
 */
package com.zalvabex.truck.fragment

import android.annotation.SuppressLint
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.eventbus.LastKnownLocationEvent
import com.zalvabex.truck.eventbus.LocationEvent
import com.zalvabex.truck.eventbus.LocationEventsCallbacks
import com.zalvabex.truck.map.MapMarkerManager
import com.zalvabex.truck.map.MarkerAnimator
import com.zalvabex.truck.model.ClusterGeoPoint
import com.zalvabex.truck.model.MapData
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.view.contract.StationSelectionView
import com.zalvabex.truck.presenter.MapViewModel
import com.zalvabex.truck.station.detail.StationActionListener
import com.zalvabex.truck.ui.view.ExpandableStationView
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoFlowable
import com.zalvabex.truck.util.applyIoObservable
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import kotlin.math.floor

/**
 * A simple [BaseStationListFragment] subclass.
 */
abstract class BaseMapFragment<VM : MapViewModel> :
    BaseStationListFragment<VM>(),
    LocationEventsCallbacks,
    OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener,
    StationSelectionView {

    /**
     * Carries map-change requests; only the emission matters, since switchMap ignores the counter
     * value. Being a BehaviorSubject, it replays its last value to the new subscription made in
     * each onStart, so returning to the fragment reloads data after the debounce.
     */
    private var mapChangesSubject: BehaviorSubject<Int> = BehaviorSubject.create<Int>()!!

    /**
     * Set in subscribeToMapChanges and disposed in onStop through disposeMapChanges, so results
     * never reach the map while the fragment is stopped.
     */
    private var mapChangesSubscription: Disposable? = null

    private var googleMap: GoogleMap? = null

    /**
     * Created in onMapReady only when the activity still has resources; until then location
     * updates leave the marker untouched.
     */
    private var myLocationMarker: MarkerAnimator? = null

    private var markerManager: MapMarkerManager? = null

    /**
     * One-shot task run on the next map data result and then cleared; showStation sets it to
     * restore the station selection.
     */
    private var pendingAction: Runnable? = null

    protected var isCameraMoving = false
        private set

    /**
     * Ensures the camera jumps to the user only once per view; it is reset in onViewCreated and
     * onStop, so the map re-centers after the fragment comes back.
     */
    private var locationCentered = false

    private var currentLocation: Location? = null

    private var awaitingLocation = false

    private var mapChangeCount = 0

    /**
     * Shared by moveCameraTo and animateCameraTo, so centering on the user and on a station use
     * the same zoom.
     */
    private var zoomLevel: Float = 14f

    /**
     * Receives the bounds padded by buildMapOptions plus the current zoom; each new request in the
     * pipeline cancels the previous flowable.
     */
    abstract fun createMapDataFlowable(mapData: MapOptions): Flowable<MapData>

    abstract fun expandableStationView(): ExpandableStationView

    abstract fun initMap(savedInstanceState: Bundle?)

    /**
     * The location subject is asked whether permission is granted; only a true value builds the
     * map, a false one just logs.
     */
    @SuppressLint("CheckResult")
    open fun checkPermissionsAndInit(savedInstanceState: Bundle?) {
        getLocationSubject()
            .applyIoObservable()
            .subscribe({ isGranted ->
                LOG.logWarning("checkPermissionsAndInitMap: granted - $isGranted")
                if (isGranted) {
                    initMap(savedInstanceState)
                } else {
                    LOG.logWarning("checkPermissionsAndStart: permissions are NOT granted")
                }
            }) { throwable -> handleError(throwable, null) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationCentered = false
        checkPermissionsAndInit(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        subscribeToMapChanges()
    }

    override fun onStop() {
        super.onStop()
        showStationDetails(null)
        locationCentered = false
        disposeMapChanges()
    }

    /**
     * The marker manager and location marker are built before the camera and click listeners are
     * registered, so the first camera callback already finds them. Location updates start here,
     * once the map exists to show them.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        LOG.logWarning("onMapReady: old googleMap - ${getGoogleMap()}")

        adjustWatermarkLayout()

        setGoogleMap(map)

        markerManager = MapMarkerManager(activity, getGoogleMap())

        startLocationUpdates()

        val resources = activity?.resources

        if (resources != null) {
            myLocationMarker = MarkerAnimator(getGoogleMap()!!, resources)
        } else {
            LOG.logWarning("onMapReady: resources in activity = null!")
        }

        registerMapListeners()
    }

    open fun subscribeToMapChanges() {
        // Camera moves arrive in bursts, so only the last value after 500 ms of quiet starts a
        // load, and a newer value cancels a load that is still running. If the map has no
        // bounds yet, that request is skipped and the subscription stays active.
        // A pending action runs once, after the next result arrives, and is then cleared.
        mapChangesSubscription = mapChangesSubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .applyIoFlowable()
            .switchMap { getMapDataFlowable() }
            .doOnNext { pendingAction?.run(); pendingAction = null }
            .subscribe({ mapData ->
                LOG.logWarning("setupMapChangesListener: onSubscribe: stations - ${mapData.stations?.size}; clusters - ${mapData.clusters?.size}")
                updateMapData(mapData)
            }) { throwable ->
                handleError(throwable, null)
            }
    }

    /**
     * The fragment itself is the listener for all four map events.
     */
    private fun registerMapListeners() {
        getGoogleMap()?.setOnCameraIdleListener(this)
        getGoogleMap()?.setOnCameraMoveListener(this)
        getGoogleMap()?.setOnMapClickListener(this)
        getGoogleMap()?.setOnMarkerClickListener(this)
    }

    open fun disposeMapChanges() {
        mapChangesSubscription?.dispose()
    }

    /**
     * The target area is as wide as the display and 0.8 times as tall, with 30 px padding; a 1080
     * px wide display gives 1080 x 864. If there is no activity the size stays 0 x 0.
     */
    private fun newBoundsCameraUpdate(bounds: LatLngBounds): CameraUpdate {
        val size = Point()
        activity?.windowManager?.defaultDisplay?.getSize(size)
        val width = size.x
        val height = (width * .8f).toInt()
        val padding = 30

        return CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
    }

    protected fun moveCameraToBounds(latLngBounds: LatLngBounds) {
        getGoogleMap()?.moveCamera(newBoundsCameraUpdate(latLngBounds))
    }

    protected fun moveCameraToLocation(location: Location?) {
        location?.let {
            val position = LatLng(location.latitude, location.longitude)
            moveCameraTo(position)
        }
    }

    private fun moveCameraTo(position: LatLng) {
        getGoogleMap()?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                position,
                zoomLevel
            )
        )
    }

    private fun animateCameraTo(position: LatLng) {
        getGoogleMap()?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoomLevel), 200, null)
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    override fun onLocationChanged(locationEvent: LocationEvent) {
        LOG.logInfo("onLocationResult: location - ${locationEvent.location}")
        awaitingLocation = false
        val locationResult = locationEvent.location
        if (locationResult != null) {
            currentLocation = locationResult
            viewModel.updateLocation(locationResult)
            centerOnLocationOnce(locationResult)
            locationUpdate(currentLocation)
        }
    }

    /**
     * The move is posted to the view so it runs after pending layout; the flag is set only inside
     * the posted block, and nothing is posted while the fragment has no view.
     */
    private fun centerOnLocationOnce(locationResult: Location) {
        if (!locationCentered) {
            // no need to animate, simply move the map
            view?.post {
                locationCentered = true
                moveCameraToLocation(locationResult)
            }
        }
    }

    /**
     * Open so subclasses can react to each location; the base version requests data and moves the
     * location marker.
     */
    open fun locationUpdate(currentLocation: Location?) {
        if (currentLocation != null) {
            requestMapChanges()
            updateMyLocationMarker()
        }
    }

    protected fun setCurrentLocation(location: Location?) {
        currentLocation = location
    }

    protected fun getCurrentLocation(): Location? = currentLocation

    fun getMapDataFlowable(): Flowable<MapData> {
        // Without map bounds there is nothing to load yet.
        val mapOptions: MapOptions = buildMapOptions() ?: return Flowable.empty()

        return createMapDataFlowable(mapOptions)
    }

    /**
     * Nothing is requested before any location is known. Each camera move calls this, and the 500
     * ms debounce in subscribeToMapChanges collapses those calls into a single load.
     */
    open fun requestMapChanges() {
        if (currentLocation != null) {
            LOG.logDebug("startMapChanges: observe Map changes #${mapChangeCount}")
            mapChangesSubject.onNext(mapChangeCount++)
        }
    }

    private fun adjustWatermarkLayout() {
        val watermark =
            binding?.root?.findViewWithTag<ImageView>("GoogleWatermark")
        val watermarkLayoutParams =
            watermark?.layoutParams as? RelativeLayout.LayoutParams

        // move Watermark to the top start corner
        watermarkLayoutParams?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
        watermarkLayoutParams?.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
        watermarkLayoutParams?.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
        watermarkLayoutParams?.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        watermarkLayoutParams?.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
        watermark?.layoutParams = watermarkLayoutParams
    }

    /**
     * Each edge of the visible area is widened by 0.05 degrees so markers just outside the screen
     * are loaded too. Bounds NE (52.5, 13.5) and SW (52.4, 13.3) give maxLat 52.55, minLng 13.25,
     * minLat 52.35, maxLng 13.55.
     */
    private fun buildMapOptions(): MapOptions? {
        val latLngBoundsNullable = getGoogleMap()?.projection?.visibleRegion?.latLngBounds
        if (latLngBoundsNullable != null) {
            LOG.logInfo("handleCameraChanges: camera bounds: northeast - ${latLngBoundsNullable.northeast}; southwest - ${latLngBoundsNullable.southwest}")
            LOG.logInfo("handleCameraChanges: zoom - ${getGoogleMap()?.cameraPosition?.zoom}")

            val halfDegree = 0.05
            val northEast = latLngBoundsNullable.northeast
            val southWest = latLngBoundsNullable.southwest
            val maxLat: Double = northEast.latitude + halfDegree
            val minLng: Double = southWest.longitude - halfDegree
            val minLat: Double = southWest.latitude - halfDegree
            val maxLng: Double = northEast.longitude + halfDegree
            return MapOptions(
                maxLat,
                minLng,
                minLat,
                maxLng,
                getGoogleMap()!!.cameraPosition.zoom
            )
        } else {
            LOG.logWarning("onCameraMove: Map Bounds are null")
        }
        return null
    }

    /**
     * Clusters are always handed to the marker manager, even when null. Stations are sorted by id
     * before use; when present, the favourites lookup calls back into reselectStation so an open
     * station view shows the fresh data.
     */
    open fun updateMapData(mapData: MapData) {
        val clusters = mapData.clusters

        markerManager?.updateClusters(
            clusters
        )

        val stations = mapData.stations?.sortedBy { it.id }

        LOG.logWarning("updateGeoPoints: stations size - ${stations?.size}")
        stations?.let {
            viewModel.loadFavourites(stations) { items ->
                reselectStation(items)
            }
        }
        markerManager?.updateStations(stations)

        updateMyLocationMarker()
    }

    /**
     * Matches by id only; if the open station is missing from the new list, or no station is open,
     * the view keeps what it shows.
     */
    fun reselectStation(stations: List<Station>?) {
        val currentStation = expandableStationView().station
        stations?.let {
            val updatedStation = it.firstOrNull { station -> station.id == currentStation?.id }
            if (updatedStation != null) {
                expandableStationView().station = updatedStation
            }
        }
    }

    /**
     * Returning true tells the map the tap is handled, so its default marker behavior does not
     * run. The marker tag decides the action: a Station opens details, a ClusterGeoPoint zooms.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null) {
            when (val data = marker.tag) {
                is Station -> onStationClicked(data)
                is ClusterGeoPoint -> onClusterClicked(data)
                else -> LOG.logWarning("onMarkerClick: clicked on no Station or Cluster")
            }
        } else {
            LOG.logWarning("onMarkerClick: marker is null")
        }

        return true
    }

    /**
     * A cluster with count 1 jumps straight to zoom 11.11; any other cluster animates two levels
     * in, rounded down, so from zoom 12.6 the target is floor(14.6) = 14.
     */
    private fun onClusterClicked(data: ClusterGeoPoint?) {
        when {
            data == null -> Unit
            data.count != null && data.count == 1 -> getGoogleMap()?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    data.latLng,
                    11.11f
                )
            )
            else -> getGoogleMap()?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    data.latLng,
                    floor(getGoogleMap()!!.cameraPosition.zoom + 2)
                ),
                300,
                null
            )
        }
    }

    private fun onStationClicked(station: Station?) {
        markerManager?.setSelectedStation(station)

        showStationDetails(station)
    }

    /**
     * A null station hides the view, clears the marker selection and collapses the view; called
     * from onStop, map clicks and showStationList. The view model must implement
     * StationActionListener, or the cast throws.
     */
    fun showStationDetails(station: Station?) {
        val expandableLayout = expandableStationView()
        if (station != null) {
            expandableLayout.station = station
            expandableLayout.listener = viewModel as StationActionListener
            expandableLayout.visibility = View.VISIBLE
        } else {
            expandableLayout.visibility = View.GONE
            markerManager?.setSelectedStation(null)
            expandableLayout.viewModel?.expanded?.set(false)
        }
    }

    fun showNoInternet() {
    }

    /**
     * Called on each last-known-location event, so the click listener is replaced each time; the
     * button moves without animation and does nothing while no location is known.
     */
    protected fun setupMyLocationButton() {
        val myLocationButton = view
            ?.findViewById<FloatingActionButton>(R.id.myLocationButton)

        myLocationButton?.setOnClickListener { _ ->
            val currentLocation = getCurrentLocation()
            if (currentLocation != null) {
                moveCameraToLocation(currentLocation)
            }
        }
    }

    private fun updateMyLocationMarker() {
        LOG.logInfo("updateMyLocationMarker: currentLocation - $currentLocation")
        currentLocation?.let { myLocationMarker?.updateLocation(it) }
    }

    /**
     * Fires repeatedly during a gesture; isCameraMoving stays true until onCameraIdle.
     */
    override fun onCameraMove() {
        requestMapChanges()
        isCameraMoving = true
    }

    override fun onCameraIdle() {
        isCameraMoving = false
    }

    override fun showStationList() {
        showStationDetails(null)
    }

    override fun showStation(station: Station) {
        if (station != null) {
            // shift the camera target down by the configured offset
            val offsetYOnScreen = TypedValue()
            // The dimension is read as a raw float and subtracted from latitude. For an offset of
            // 0.01, a station at latitude 48.0 gives a target of 47.99.
            resources.getValue(R.dimen.station_move_y_offset, offsetYOnScreen, true)
            val yOffset: Float = offsetYOnScreen.float
            val position = LatLng(station.latitude!! - yOffset, station.longitude!!)
            animateCameraTo(position)

            markerManager?.setSelectedStation(station)

            // The selection is set now and again when the next map data arrives. doOnNext runs
            // this before updateMapData handles that same result.
            pendingAction = Runnable {
                markerManager?.setSelectedStation(station)
            }
        }
    }

    override fun onMapClick(latLng: LatLng) {
        showStationDetails(null)
    }

    open fun getGoogleMap(): GoogleMap? {
        return googleMap
    }

    open fun setGoogleMap(googleMap: GoogleMap?) {
        this.googleMap = googleMap
    }

    /**
     * Exposes the same subject that requestMapChanges feeds, so callers can emit into the pipeline
     * directly.
     */
    fun getMapChangesSubject(): BehaviorSubject<Int> {
        return mapChangesSubject
    }

    /**
     * disposeMapChanges disposes whichever subscription is stored here.
     */
    fun setSubscription(subscription: Disposable?) {
        mapChangesSubscription = subscription
    }

    fun getMarkerManager(): MapMarkerManager? {
        return markerManager
    }

    fun getPendingAction(): Runnable? {
        return pendingAction
    }

    fun setPendingAction(pendingAction: Runnable?) {
        this.pendingAction = pendingAction
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    override fun onLastKnownLocationGot(lastKnownLocationEvent: LastKnownLocationEvent) {
        LOG.logDebug("onLastKnownLocationGot: last known location - ${lastKnownLocationEvent.location}")

        // A null event location overwrites any location already stored, which stops
        // requestMapChanges from emitting.
        currentLocation = lastKnownLocationEvent.location

        viewModel.updateLocation(currentLocation)
        setupMyLocationButton()
        // If there is no last known location, or the map is already centered, no map data is
        // requested. Without a location the polling goes on (restarted if it has ended); once the
        // map is centered it is not restarted, as each restart would bring this event again.
        if (currentLocation == null || locationCentered) {
            if (currentLocation == null) stopLocationUpdates()

            return
        }

        // The non-null assertion holds because the null case returned above.
        centerOnLocationOnce(currentLocation!!)
        locationUpdate(currentLocation)
    }


    companion object {
        /**
         * One logger for this class, shared by all subclasses through the companion.
         */
        val LOG = Logger.forClass(BaseMapFragment::class.java)
    }

}

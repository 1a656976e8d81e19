/*
 * Shows a planned route on a map. newInstance puts a RoutePlanning in the arguments, and
 * setupBinding copies it into a field and into the RoutePlanningPresenter's planning. Once the map
 * is ready, the fragment starts observing directions and map data and calls makeRoute. Each
 * directions result becomes one polyline that runs from the start, through every geo point in
 * order, to the destination, with markers at both ends and the camera fitted to them all. Location
 * updates, from both the base class callback and last-known-location events, go to
 * setCurrentLocation and the presenter.
 */
package com.zalvabex.truck.routeplanning

import android.location.Location
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.StationPanelBinding as FragmentRoutePlanningMapBinding
import com.zalvabex.truck.eventbus.LastKnownLocationEvent
import com.zalvabex.truck.model.DirectionsPointList
import com.zalvabex.truck.model.MapData
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.RoutePlanning
import com.zalvabex.truck.fragment.BaseMapFragment
import com.zalvabex.truck.ui.view.ExpandableStationView
import com.zalvabex.truck.util.CameraHelper
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.routeplanning2.RoutePlanningPresenter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import io.reactivex.Flowable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoutePlanningMapFragment : BaseMapFragment<RoutePlanningPresenter>() {

    /**
     * Set in setupRoutePlanning; updateDirections needs its start and destination and throws if
     * either is missing.
     */
    private var routePlanning: RoutePlanning? = null

    private fun createPolylineOptions(): PolylineOptions {
        val polylineOptions = PolylineOptions()
        // requireNotNull throws IllegalArgumentException when the fragment has no activity, so
        // this is only safe to call while attached.
        val resources = requireNotNull(activity?.resources)
        polylineOptions.color(resources.getColor(R.color.route_planning_path_color))
        polylineOptions.width(resources.getDimension(R.dimen.route_planning_path_width))
        return polylineOptions
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner and stop when the view is destroyed; they
        // are registered only from onMapReady, after the base class has the map.
        viewModel.directions.observe(viewLifecycleOwner, Observer(this::updateDirections))
        viewModel.mapData.observe(viewLifecycleOwner, Observer(this::updateMapData))
    }

    private fun setupRoutePlanning() {
        routePlanning = arguments?.getParcelable("route_planning_bundle_key")
        logger.logDebug("setupRoutePlanning: routePlanning - $routePlanning")
        viewModel.planning = routePlanning
    }

    private fun updateCurrentLocation(location: Location?) {
        // A null location is only logged, and neither the map nor the presenter is updated.
        location?.let {
            setCurrentLocation(it)
            viewModel.updateLocation(it)
        } ?: logger.logWarning("updateCurrentLocation: got current location - null")
    }

    private fun updateDirections(directions: DirectionsPointList) {
        logger.logInfo("updateDirections: there are ${directions.geoPoints.size} geo points to build the route")
        // A null planning or a null end point throws inside the directions observer, not when the
        // fragment is created.
        val start = routePlanning?.start ?: throw IllegalArgumentException("Start point is null")
        val destination = routePlanning?.destination ?: throw IllegalArgumentException("Destination point is null")
        val boundsBuilder = LatLngBounds.Builder()
        val polylineOptions = createPolylineOptions()
        // Example: with start S, geo points P1 and P2, and destination D, the line is S, P1, P2, D
        // and the bounds cover all four; an empty geoPoints list still gives a straight S to D
        // line.
        polylineOptions.add(start)
        boundsBuilder.include(start)
        for (path in directions.geoPoints) {
            polylineOptions.add(path)
            boundsBuilder.include(path)
        }
        polylineOptions.add(destination)
        boundsBuilder.include(destination)
        // getMarkerManager and getGoogleMap may return null, in which case that step is skipped
        // without error.
        getMarkerManager()?.showRoutePoint(start)
        getMarkerManager()?.showRoutePoint(destination)
        getGoogleMap()?.addPolyline(polylineOptions)
        getGoogleMap()?.moveCamera(CameraHelper.newBoundsUpdate(boundsBuilder, resources))
    }

    override fun updateMapData(mapData: MapData) {
        logger.logInfo("updateMapData: there are ${mapData.stations?.size} stations on the route")
        super.updateMapData(mapData)
    }

    override fun getLayoutId() = R.layout.fragment_route_planning_map

    override fun initMap(mapInitData: Bundle?) {
        // MapView lifecycle calls go in this order: onCreate with the saved state, then onResume,
        // then getMapAsync, whose callback is this fragment's onMapReady.
        val mapView = (binding as FragmentRoutePlanningMapBinding).mapView
        mapView.onCreate(mapInitData)
        mapView.onResume()
        mapView.getMapAsync(this)
    }

    override fun expandableStationView(): ExpandableStationView {
        return (binding as FragmentRoutePlanningMapBinding).stationView
    }

    override fun initDependencies() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RoutePlanningPresenter::class.java)
    }

    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        // Reads the planning before the view model is attached to the binding, so bound
        // expressions see it on the first pass.
        setupRoutePlanning()
        (viewDataBinding as FragmentRoutePlanningMapBinding).viewModel = viewModel
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        observeViewModel()
        // Called after observers are registered, so the directions and map data that makeRoute
        // produces reach updateDirections and updateMapData.
        viewModel.makeRoute()
    }

    override fun locationUpdate(location: Location?) {
        super.locationUpdate(location)
        logger.logDebug("onLocationChanged: location - $location")
        updateCurrentLocation(location)
    }

    override fun createMapDataFlowable(mapOptions: MapOptions): Flowable<MapData> {
        // Emits no MapData and completes at once; stations for this screen arrive through the
        // mapData observer instead.
        return Flowable.empty()
    }

    override fun subscribeToMapChanges() {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * MAIN_ORDERED delivers on the main thread and always queues the event, so a poster on the
     * main thread is not blocked by this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    override fun onLastKnownLocationGot(lastKnownLocationEvent: LastKnownLocationEvent) {
        logger.logInfo("lastKnownLocationEvent: ${lastKnownLocationEvent.location}")
        updateCurrentLocation(lastKnownLocationEvent.location)
    }

    companion object {

        private val logger = Logger.forClass(RoutePlanningMapFragment::class.java)

        fun newInstance(routePlanning: RoutePlanning): RoutePlanningMapFragment {
            val routePlanningMapFragment = RoutePlanningMapFragment()
            val bundle = Bundle()
            bundle.putParcelable("route_planning_bundle_key", routePlanning)
            routePlanningMapFragment.arguments = bundle
            return routePlanningMapFragment
        }
    }
}

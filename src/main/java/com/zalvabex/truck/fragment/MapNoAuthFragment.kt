/*
 * Map screen for the no-auth flow, backed by a RoutePlanningViewModel from the fragment-scoped
 * provider. The base map fragment drives the hooks here. initMap creates and resumes the binding's
 * MapView and requests the map with this fragment as callback. createMapDataFlowable supplies the
 * map data. onRetryRequested reloads data for the current location and hands the result to
 * updateMapData, or the error to handleError. The MapView kept by initMap is destroyed in
 * onDestroyView, before the base class tears the view down.
 */
package com.zalvabex.truck.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.google.android.gms.maps.MapView
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.MapScreenBinding as FragmentMapNoAuthBinding
import com.zalvabex.truck.model.MapData
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.ui.base.Dismissable
import com.zalvabex.truck.ui.view.ExpandableStationView
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoFlowable
import com.zalvabex.truck.presenter.MapViewModel
import com.zalvabex.truck.presenter.RoutePlanningViewModel

class MapNoAuthFragment : BaseMapFragment<RoutePlanningViewModel>(), Dismissable {
    companion object {
        private val log = Logger.forClass(MapNoAuthFragment::class.java)
    }

    /**
     * Without a current location, a retry only logs a warning and nothing is reloaded.
     */
    override fun onRetryRequested() {
        val location = getCurrentLocation()
        if (location != null) {

            viewModel.loadMapDataForLocation(location)
                .applyIoFlowable()
                .subscribe({
                    updateMapData(it)
                },{
                    handleError(it, null)
                })

        } else {
            log.logWarning("Current location is Null! So couldn't redraw clusters and stations")
        }
    }

    override fun initDependencies() {
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(
                RoutePlanningViewModel::class.java
            )
    }

    public override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as FragmentMapNoAuthBinding).viewModel = viewModel
    }

    override fun getLayoutId(): Int = R.layout.fragment_map_no_auth

    /**
     * The cast assumes the view model is also a MapViewModel; any other type throws
     * ClassCastException. currentLocation may be null and is passed through unchanged.
     */
    override fun createMapDataFlowable(mapOptions: MapOptions): io.reactivex.Flowable<MapData> =
        (viewModel as MapViewModel).loadMapData(mapOptions, getCurrentLocation())

    override fun expandableStationView(): ExpandableStationView {
        return (binding as FragmentMapNoAuthBinding).stationView
    }

    // The map view that initMap created and resumed by hand; it is destroyed with the view.
    private var createdMapView: MapView? = null

    /**
     * onCreate and then onResume are called right away in that order, and the view is stored so
     * that onDestroyView can destroy it.
     */
    override fun initMap(savedInstanceState: Bundle?) {
        (binding as FragmentMapNoAuthBinding).mapView.apply {
            onCreate(savedInstanceState)
            onResume()
            getMapAsync(this@MapNoAuthFragment)
            createdMapView = this
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the view still exists; clearing the field means a
        // later call does not destroy the same MapView twice.
        createdMapView?.onDestroy()
        createdMapView = null
        super.onDestroyView()
    }
}

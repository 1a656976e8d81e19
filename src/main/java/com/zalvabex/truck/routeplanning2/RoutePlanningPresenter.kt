/*
 * Builds a truck route on a map: makeRoute fetches driving directions between the planning's start
 * and destination, posts them, then asks for stations along those points and posts the resulting
 * map data. The view observes the two LiveData fields, while viewState goes from ROUTE_LOADING to
 * FILL on success or FAILED on any error. A route that comes back with no stations becomes an
 * error whose action exits the screen. planning must be set and valid before makeRoute runs, and
 * once both results exist, later calls reuse them.
 */
package com.zalvabex.truck.routeplanning2

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvabex.truck.Application
import com.zalvabex.truck.data.network.model.request.DirectionsApiRequest
import com.zalvabex.truck.data.network.model.request.RoutePlanningRequestData
import com.zalvabex.truck.exception.ImpossibleRoutBuildingException
import com.zalvabex.truck.exception.NoStationsAtTheRouteException
import com.zalvabex.truck.model.DirectionsPointList
import com.zalvabex.truck.model.GeoPoint
import com.zalvabex.truck.model.MapData
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.RoutePlanning
import com.zalvabex.truck.model.temp.ErrorData
import com.zalvabex.truck.presenter.MapViewModel
import com.zalvabex.truck.state.ScreenState
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoSingle
import com.google.android.gms.maps.model.LatLng
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

class RoutePlanningPresenter(application: Application,
                             router: Router,
                             stationRepository: StationRepository,
                             mapOptions: MapOptions,
                             preferenceManager: SettingsStore,
                             localUserRepository: UserRepository,
                             remoteUserRepository: UserRepository) : MapViewModel(application, router, stationRepository, mapOptions, preferenceManager, localUserRepository, remoteUserRepository) {
    /**
     * Must be set before makeRoute. handleError dereferences its start and destination with !!, so
     * a null planning there throws.
     */
    var planning: RoutePlanning? = null

    override val viewState: ObservableField<ScreenState> get() = observableState

    /**
     * Starts as ROUTE_LOADING and changes only through viewState.set, to FILL or FAILED.
     */
    private var observableState = ObservableField(ScreenState.ROUTE_LOADING)
    private val mutableDirections = MutableLiveData<DirectionsPointList>()
    val directions: LiveData<DirectionsPointList> = mutableDirections
    private val mutableMapData = MutableLiveData<MapData>()
    val mapData: LiveData<MapData> = mutableMapData

    /** Names the station panel bindings read: the selected station and this presenter as listener. */
    val selectedStation get() = stationsLive
    val stationObservable get() = stationsLive
    val stationListener get() = selfPresenter

    fun makeRoute() {
        // Reuses results only when both values are present. After a failure, directions holds the
        // two-point fallback but mapData stays null, so a second call requests everything again.
        if (mapData.value != null && directions.value != null) {
            logger.logInfo("for making route use cached data; " +
                    "mapData - ${mapData.value?.stations?.size}; directions - ${directions.value?.geoPoints?.size}")
            return
        }
        if (planning?.isValid() == true) {
            // The doOnError exit does not swallow the error: an ImpossibleRoutBuildingException
            // still reaches handleError after router.exit().
            stationRepository.getDirections(createDirectionsRequest(planning!!))
                    .doOnError { e ->
                        when (e) {
                            is ImpossibleRoutBuildingException -> {
                                logger.logWarning("impossible to create route, not valid Directions API data")
                                router.exit()
                            }
                        }
                    }
                    .flatMap { directionsData ->
                        setDirections(directionsData)
                        // Directions are posted before the station request, so the route line is
                        // published even when station planning later fails.
                        stationRepository.planRoute(createPlanningRequest(planning!!, directionsData.geoPoints), location, planning?.acceptedCard)
                    }
                    .applyIoSingle()
                    .map(EmptyStationsChecker)
                    .doOnSuccess { setFillState() }
                    .subscribe(this::onMapDataReceived, this::handleError)
                    .addTo(compositeDisposable)
        } else {
            logger.logWarning("route data $planning is not valid")
        }
    }

    override fun navigateBack() {
        // Returns to the screen registered under this key rather than simply stepping back one
        // screen.
        router.backTo("ROUTE_PLANNING_FRAGMENT")
    }

    override fun showError(tr: Throwable, data: Any?) {
        when (tr) {
            is NoStationsAtTheRouteException -> {
                // A route without stations replaces any caller-supplied ErrorData with one whose
                // action calls router.exit().
                super.showError(tr, ErrorData(null, Runnable {
                    router.exit()
                }))
            }
            else -> {
                super.showError(tr, data)
            }
        }
    }

    private fun handleError(e: Throwable) {
        // On any error, the line falls back to a straight segment from start to destination.
        setDirections(DirectionsPointList(listOf(planning?.start!!, planning?.destination!!)))
        viewState.set(ScreenState.FAILED)
        showError(e)
    }

    private fun setFillState() {
        viewState.set(ScreenState.FILL)
    }

    private fun setDirections(data: DirectionsPointList) {
        mutableDirections.postValue(data)
    }

    private fun onMapDataReceived(data: MapData) {
        mutableMapData.postValue(data)
    }

    private fun createPlanningRequest(data: RoutePlanning, geoPoints: List<LatLng>): RoutePlanningRequestData {
        // radius!! throws if no radius was chosen. Each LatLng maps to one GeoPoint in the same
        // order.
        return RoutePlanningRequestData(data.radius!!, geoPoints
                .map {
                    GeoPoint(it.latitude, it.longitude)
                }
        )
    }

    private fun createDirectionsRequest(data: RoutePlanning): DirectionsApiRequest {
        // Coordinates go out as text, so a latitude of 50.45 becomes "50.45". A null start or
        // destination becomes the text "null", because toString on a nullable value returns it.
        return DirectionsApiRequest(data.start?.latitude.toString(), data.start?.longitude.toString(),
                data.destination?.latitude.toString(), data.destination?.longitude.toString(), "true", "driving")
    }

    // Fails the chain when the planned route has no stations.
    private object EmptyStationsChecker : Function<MapData, MapData> {
        override fun apply(data: MapData): MapData {
            // Both a null list and an empty list throw, which showError turns into the exit
            // action.
            if (data.stations.isNullOrEmpty()) throw NoStationsAtTheRouteException()
            return data
        }
    }

    companion object {
        private val logger = Logger.forClass(RoutePlanningPresenter::class.java)
    }
}

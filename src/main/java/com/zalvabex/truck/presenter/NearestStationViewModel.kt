/*
 * Drives the nearest-station map screen. It tracks the current route, decides whether the driver
 * has arrived at a route station, and starts refuelling from a selected station. Arrival is kept
 * in arrivalState, whose setter first tells onNearestStationEventListener to show or hide the
 * panel. That listener must therefore be assigned before any arrival, touch, filter or location
 * event. Selecting a station by id fetches it together with the remote user, stores the user's
 * truck and driver details locally, then hands the station on. Errors raised while no view is
 * attached are held and shown on the next attachView.
 */
package com.zalvabex.truck.presenter

import android.annotation.SuppressLint
import android.location.Location
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.User
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.model.rx.Optional
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.repository.api.RouteRepository
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.state.ScreenState
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyComputationSingle
import com.zalvabex.truck.util.applyIoCompletable
import com.zalvabex.truck.util.applyIoScheduler
import com.zalvabex.truck.util.applyIoSingle
import com.zalvabex.truck.view.contract.BaseScreenView
import com.zalvabex.truck.view.contract.StationSelectionView
import com.zalvabex.truck.station.detail.PanelExpandListener
import com.zalvabex.truck.station.detail.StationPanelCallback
import com.zalvabex.truck.station.detail.StationSelectionListener
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

class NearestStationViewModel(
        application: Application,
        router: ru.terrakok.cicerone.Router,
        stationRepository: StationRepository,
        private val routeRepository: RouteRepository,
        mapOptions: MapOptions,
        preferenceManager: SettingsStore,
        remoteUserRepository: UserRepository,
        localUserRepository: UserRepository)
    : MapViewModel(application, router, stationRepository, mapOptions, preferenceManager, localUserRepository, remoteUserRepository),
        StationSelectionListener,
        PanelExpandListener {

    enum class ArrivalState {
        ARRIVED,
        NO_ARRIVED
    }

    lateinit var onNearestStationEventListener: StationPanelCallback

    /**
     * Any press or drag on the map collapses the panel. Returning false leaves the event
     * unconsumed, so the map still receives it.
     */
    val mapTouchListener = View.OnTouchListener { _, motionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE) {
            onNearestStationEventListener.onPanelCollapsed()
        }
        false
    }

    var isActive = true
        set(value) {
            field = value
            // 25 is the binding id of this property
            propertyRegistry.notifyChange(this, 25)
        }

    val nearestStation = ObservableField<Station>()

    // Names the map bindings read: property 25 (isActive) drives the overlay, and the refuel flag
    // marks the station view as authorised.
    val isOverlayHidden: Boolean get() = isActive
    val isCameraMoving: Boolean get() = isActive
    val touchListener: View.OnTouchListener get() = mapTouchListener
    val selectedStation: ObservableField<Station> get() = stationsLive
    val loadingState: ObservableField<ScreenState> get() = viewState
    val isRefuelAllowed: Boolean get() = isAllowRefuel
    val isAuthorized: Boolean get() = isAllowRefuel
    val stationSelectionListener: StationSelectionListener get() = getNearestStationView()

    fun getNearestStationView(): StationSelectionListener {
        return this
    }

    /**
     * Fixed to true, so every map query from this screen and the filter read in attachView ask for
     * refuel-enabled data.
     */
    override val isAllowRefuel = true

    private var pendingError: Throwable? = null

    private var route: Route? = null

    /**
     * The listener callbacks fire before super.set, so observers of this field see the new value
     * only after the panel has been shown or hidden. Setting the same value again still repeats
     * the callback.
     */
    val arrivalState = object : ObservableField<ArrivalState>(ArrivalState.NO_ARRIVED) {
        override fun set(value: ArrivalState) {
            if (value == ArrivalState.NO_ARRIVED)
                onNearestStationEventListener.onPanelShown()
            else
                onNearestStationEventListener.onPanelHidden()

            super.set(value)
        }
    }

    fun getArrivalStateLive(): ObservableField<ArrivalState> {
        return arrivalState
    }

    @SuppressLint("CheckResult")
    fun loadRoute(): Flowable<Optional<Route>> {
        return routeRepository.observeCurrentRoute(location)
                .applyIoScheduler()
                .doOnError { this.showError(it) }
    }

    /**
     * Picks the first station in route order that lies within the arrival radius, skipping entries
     * without a station or with invalid coordinates. Each check also sets arrivalState. Example:
     * with stations at 450 m and then 150 m, the panel is first shown, then hidden, and the loop
     * stops with the 150 m station stored. If none is close enough, nearestStation keeps its
     * previous value and arrivalState ends as NO_ARRIVED. A route with no station list changes
     * nothing.
     */
    fun findNearestStation(location: Location, route: Route) {
        val routeStations = route.routeStations
        if (routeStations != null) {
            val correctStations = routeStations.mapNotNull { it.station }.filter { it.hasValidCoordinates }
            var nearestStation: Station? = null

            for (station in correctStations) {
                val tempLocation = Location(station.name)
                tempLocation.latitude = station.latitude!!
                tempLocation.longitude = station.longitude!!

                val isArrived = isWithinArrivalDistance(location.distanceTo(tempLocation))
                if (isArrived) {
                    nearestStation = station
                    break
                }
            }

            if (nearestStation != null) {
                this.nearestStation.set(nearestStation)
            }
        }
    }

    /**
     * Returns whether the distance counts as arrival and records that result in arrivalState
     * through setArrived. For example, 200.0 counts as arrived and 200.1 does not.
     */
    private fun isWithinArrivalDistance(distance: Float): Boolean {
        LOG.logWarning("checkArrivalDistance: distance - $distance")
        // arrival radius in metres
        return setArrived(distance <= 200)
    }

    private fun setArrived(isArrived: Boolean): Boolean {
        if (isArrived)
            arrivalState.set(ArrivalState.ARRIVED)
        else
            arrivalState.set(ArrivalState.NO_ARRIVED)
        return isArrived
    }

    override fun onStationSelected(station: Station) {
        onRefuelStarted(station)
    }

    /**
     * The body runs only after the local save succeeds. It copies the station id as text into
     * drvStationId before refuelling starts with that station. A user without a station is only
     * logged.
     */
    private fun applyUserStation(user: User, onDismiss: () -> Unit) {
        storeUserInfoLocally(user, onDismiss) {
            val station = user.station

            if (station != null) {
                station.drvStationId = station.id.toString()
                onRefuelStarted(station, onDismiss)
            } else {
                LOG.logWarning("onUserInfoGot: station is null")
            }
        }

    }

    /**
     * The truck save is deferred until subscription and replaced by an empty completion when there
     * is no truck. After it, the driver, a disabled remote-transaction flag and the
     * refuel-with-permission flag are saved one after another. The first failure stops the chain
     * and calls onDismiss before showError. A user without a driver is only logged, so neither
     * onDone nor onDismiss runs.
     */
    private fun storeUserInfoLocally(user: User, onDismiss: () -> Unit, onDone: () -> Unit) {
        val driver = user.driver
        if (driver != null) {
            LOG.logDebug("updateUserInfoAtLocalStorage: storing driver - $driver")
            LOG.logInfo("updateUserInfoAtLocalStorage: storing truck - " + user.truck)
            Completable.defer {
                (if (user.truck != null) localUserRepository.saveTruck(user.truck!!)
                else null) ?: Completable.complete()
            }
                    .concatWith(localUserRepository.saveDriver(driver))
                    .concatWith(localUserRepository.setRemoteTransactionAllowed(false))
                    .concatWith(localUserRepository.setRefuelWithPermissionAllowed(user.allowRefuelWithPermission))
                    .applyIoCompletable()
                    .subscribe({ onDone() }, { throwable ->
                        LOG.logWarning("updateUserInfoAtLocalStorage: saving failed - $throwable")
                        onDismiss()
                        showError(throwable)
                    })
        } else {
            LOG.logWarning("updateUserInfoAtLocalStorage: driver is null")
        }
    }

    /**
     * Combines the station lookup and the remote user fetch with zip. Once both succeed,
     * StationUserMerger attaches the station to the user, which then goes through
     * applyUserStation. If either fails, onDismiss runs and the error is shown. The subscription
     * is added to compositeDisposable.
     */
    fun onStationSelected(stationId: String, onDismiss: () -> Unit) {
        val disposable =
                Single.zip(
                        stationRepository.getStationById(stationId)
                                .applyIoSingle(),
                        remoteUserRepository.getUser().applyComputationSingle(),
                        StationUserMerger())
                        .subscribe(Consumer { user -> applyUserStation(user, onDismiss) },
                                Consumer { throwable ->
                                    onDismiss()
                                    showError(throwable)
                                })

        disposable.addTo(compositeDisposable)
    }

    /**
     * isActive is raised before the base attach runs. The pending error is replayed only after
     * super.attachView, when a view exists to show it, and is then cleared.
     */
    override fun attachView(baseView: BaseScreenView) {
        isActive = true
        super.attachView(baseView)
        updateFilter(preferenceManager.getStationFilter(isAllowRefuel))

        pendingError?.run {
            showError(this)
            pendingError = null
        }
    }

    /**
     * The navigation target depends on whether a third-party app started the refuel. With no
     * nextRouter, nothing happens.
     */
    fun openRefuelScreen(refuelData: RefuelData) {
        if (refuelData.startedBy3rdPartyApp) {
            nextRouter?.navigateTo("CHOOSE_PRODUCT_FRAGMENT", refuelData)
        } else {
            nextRouter?.navigateTo("PREPAID_WAITING_CONFIRM_TRANSACTION_FRAGMENT", refuelData)
        }
    }

    override fun detachView() {
        isActive = false
        super.detachView()
    }

    /**
     * With no view attached, only the latest throwable is kept and its data is dropped, until
     * attachView shows it.
     */
    override fun showError(throwable: Throwable, data: Any?) {
        if (view != null) {
            super.showError(throwable, data)
        } else {
            pendingError = throwable
        }
    }

    //------------------ Listeners ----------------------------------------------------------------

    override fun onRefresh() {
        // Resetting to NO_ARRIVED also shows the panel through the arrivalState setter.
        arrivalState.set(ArrivalState.NO_ARRIVED)
    }

    override fun onLocationChanged(location: Location?) {
        onNearestStationEventListener.onLocationChanged(location)
    }

    /**
     * The attached view must implement StationSelectionView, otherwise the cast throws.
     */
    override fun onExpand() {
        (view as StationSelectionView).showStationList()
    }

    override fun onStationRemoved(station: Station, position: Int) {

    }

    /**
     * Having a stored route counts as offline mode.
     */
    override val isOffline: Boolean
        get() = route != null

    /**
     * Always reads the refuel-enabled filter, matching isAllowRefuel being true here.
     */
    override val stationFilter: StationFilter?
        get() = preferenceManager.getStationFilter(true)

    fun updateFilter(filter: StationFilter?) {
        onNearestStationEventListener.onFilterChanged(filter)
    }

    /**
     * Clearing the route resets arrival and so shows the panel again. Setting a route leaves
     * arrivalState as it is.
     */
    fun setRoute(route: Route?) {
        this.route = route
        if (route == null) {
            arrivalState.set(ArrivalState.NO_ARRIVED)
        }
    }

    companion object {
        private val LOG = Logger.forClass(NearestStationViewModel::class.java)
    }
}

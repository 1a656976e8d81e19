/*
 * Presents a route's stations and lets the driver start that route. The route is assigned from
 * outside, and stationsOnRoute flattens it into a station list. startRoute sends the route with
 * the stored driver to the repository, moving state to LOADING and then to OK or FAILED. On
 * success the server route's truck is stored locally, the host gets a result and the router exits;
 * on failure the error flag is raised. The presenter serves as its own StationActionListener.
 */
package com.zalvabex.truck.di.route

import android.location.Location
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.RouteRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.ioCompletable
import com.zalvabex.truck.util.ioSingle
import com.zalvabex.truck.viewmodel.AuthenticatedTruckViewModel
import com.zalvabex.truck.station.detail.StationActionListener
import com.zalvabex.truck.view.contract.StationErrorView
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

class RouteStationsPresenter(
    application: Application, router: Router,
    localSupportPhoneRepository: AppDataRepository,
    remoteUserRepository: UserRepository,
    private val localUserRepository: UserRepository,
    truckRepository: TruckRepository,
    preferenceManager: SettingsStore,
    private val routeRepository: RouteRepository
) : AuthenticatedTruckViewModel(
    application, router,
    localSupportPhoneRepository,
    remoteUserRepository, truckRepository,
    preferenceManager
), StationActionListener {

    /**
     * State of the start request: INIT until startRoute subscribes, LOADING while the update runs,
     * then OK or FAILED.
     */
    enum class State {
        INIT, LOADING, OK, FAILED
    }

    var route: Route? = null
    var lastLocation: Location? = null

    val state = ObservableField(State.INIT)
    private val error = ObservableBoolean(false)
    val errorState: ObservableBoolean
        get() = error
    val startFlag = ObservableField(false)


    private var initial = true
    val stations = ObservableField<Station>()
    val stationListener: StationActionListener = this

    /** Names the station bindings read for the members above. */
    val status get() = state
    val station get() = stations
    val visible get() = startFlag
    val expanded get() = errorState
    val stationActionListener get() = stationListener

    fun isInitial(): Boolean {
        return initial
    }

    fun canAuthorize() = isInitial()

    /**
     * Obtain stations from the current route
     *
     * @return stations associated with the route
     */
    val stationsOnRoute: List<Station>
        get() {
            val result = ArrayList<Station>()
            // Route stations whose station is null are skipped, and a null route or null station
            // list yields an empty list rather than null.
            route?.routeStations?.mapNotNullTo(result) { it.station }
            return result
        }


    /**
     * Start route for current user
     *
     * @param view that is starting
     */
    fun startRoute(view: View) {
        val driver = preferenceManager.driver
        // Copying the mutable property into a local lets the null check smart-cast it, and the
        // request uses the route present at this moment even if the field changes later.
        val route = route
        if (driver != null && route != null) {
            val activation = routeRepository.updateRoute(route, driver)
                .doOnSubscribe { state.set(State.LOADING) }
            val disposable = ioSingle(activation)
                .doOnSuccess { state.set(State.OK) }
                .subscribe({ this.onRouteActivated(it) }, { this.showRouteError(it) })
            disposable.addTo(compositeDisposable)
        } else {
            // With either value missing nothing is sent and state stays as it was.
            log.logWarning("startRoute: driver or route are null, not valid locally stored data")
        }
    }

    private fun saveTruck(truck: Truck?) {
        // The subscription is added to disposables and a failure is only logged.
        ioCompletable(localUserRepository.saveTruck(truck))
            .subscribe({ }, { log.logWarning("saveTruck: failed to store truck locally") })
            .addTo(compositeDisposable)
    }

    private fun showRouteError(throwable: Throwable) {
        // error is only ever set to true in this class, so after one failure errorState stays true
        // even if a later start succeeds.
        state.set(State.FAILED)
        error.set(true)
        showError(throwable)
    }

    private fun onRouteActivated(serverRoute: Route) {
        // The route returned by the server, not the local one, supplies the truck that gets
        // stored.
        saveTruck(serverRoute.truck)
        // RESULT_OK on the host means the routes list opens the map tab (777).
        view?.setResultOk()

        // exit closes this screen after the result has been set, returning to the previous screen.
        router.exit()
    }

    override fun onLoggedOut() {
        router.newRootScreen("MAIN_NO_AUTH_ACTIVITY")
    }

    fun onBackClick(view: View) {
        router.exit()
    }

    /** The land layout's name for the start-route button (startRoute). */
    fun onDetailsClicked(view: View) = startRoute(view)

    /** The land layout's name for the back button (onBackClick). */
    fun onToggleClicked(view: View) = onBackClick(view)

    override fun onStationClicked(station: Station) {
        (view as? StationErrorView)?.showStationError(station)
    }

    override fun onStationRemoved(station: Station, position: Int) {
    }

    override fun onStationUpdated(hasStation: Boolean, position: Int, station: Station) {
    }

    override fun onStationLongPressed(station: Station) {
        showStationAddress(station)
    }

    override fun onRefuelStarted(station: Station, starter: (() -> Unit)?) {
    }

    companion object {

        private val log = Logger.forClass(RouteStationsPresenter::class.java)
    }
}

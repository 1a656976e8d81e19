/*
 * Shared presenter logic for station screens: favourites, station clicks and starting a refuel.
 * onRefuelStarted measures the distance from the last location given to updateLocation to the
 * station. Within 200 metres it navigates straight to product choice; otherwise it asks the local
 * user repository whether remote payment is allowed and shows one of two too-far dialogs. For
 * stations started from a third-party app, declining or acknowledging the dialog cancels that flow
 * remotely and then exits the screen. Subscriptions are collected in compositeDisposable, and
 * optional callbacks are delayed through a shared Handler.
 */
package com.zalvabex.truck.presenter

import android.location.Location
import android.os.Handler
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.StationTooFarException
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.model.temp.ErrorData
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.util.applyIoCompletable
import com.zalvabex.truck.util.applyIoSingle
import com.zalvabex.truck.viewmodel.RouterPresenter
import com.zalvabex.truck.view.contract.StationDetailView
import com.zalvabex.truck.station.detail.StationActionListener
import com.zalvabex.truck.state.ScreenState
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

/**
 * Subclasses may override viewState, stationFilter, isOffline and onLocationChanged to adapt this
 * shared flow.
 */
abstract class StationPresenter(
    application: Application,
    router: Router,
    val stationRepository: StationRepository,
    val mapOptions: MapOptions,
    val localUserRepository: UserRepository,
    val remoteUserRepository: UserRepository,
    preferenceManager: SettingsStore
) : RouterPresenter(application, router, preferenceManager), StationActionListener {

    open val viewState: ObservableField<ScreenState> = ObservableField(ScreenState.INIT)
    var location: Location? = null
        /**
         * Only updateLocation and subclasses change it; onRefuelStarted reads the value current at
         * tap time.
         */
        protected set
    open val stationFilter: StationFilter?
        get() = preferenceManager.getStationFilter(false)
    /**
     * Feeds the offline flag of RefuelData and suppresses the flag that needs both "not
     * third-party" and "online".
     */
    open val isOffline: Boolean = false
    val selfPresenter: StationActionListener =  this
    val stationActionListener: StationActionListener get() = selfPresenter
    /**
     * A no-argument Handler binds to the looper of the thread that builds the presenter; delayed
     * callbacks run there.
     */
    protected val handler: Handler = Handler()

    private fun loadRemoteUser() {
        // Calls cancel3rdPartyRefuelFlow. On completion it exits the screen through the router;
        // errors go to showError and the screen stays.
        val disposable = remoteUserRepository.cancel3rdPartyRefuelFlow().applyIoCompletable().subscribe({
            this.closeScreen()
        }) { this.showError(it) }
        disposable.addTo(this.compositeDisposable)
    }
    private fun closeScreen() {
        this.router.exit()
    }

    override fun onRefuelStarted(station: Station, callback: (() -> Unit)?) {
        // Without location, station.latitude or station.longitude the station is treated as too
        // far.
        this.updateStationDistance(station)
        // Set just above by updateStationDistance, so this check always uses the current location.
        if (station.distanceToRefuelAllowed == true) {
            // If nextRouter is null, nothing navigates, but the callback is still scheduled.
            val router = this.nextRouter
            // blockingGet waits for the user's truck and the permission flag before navigating.
            // The flag after the truck is true only when the station was not started from a
            // third-party app and isOffline is false.
            router?.navigateTo(
                "CHOOSE_PRODUCT_FRAGMENT", RefuelData(
                    station, false, null, null, null, null, null,
                    false, station.isStartedFrom3rdPartyApp, localUserRepository.getUser().blockingGet().truck,
                    !station.isStartedFrom3rdPartyApp && !this.isOffline, localUserRepository.isRefuelWithPermissionAllowed().blockingGet(),
                    this.isOffline
                )
            )
            if (callback != null) {
                // Fires 500 ms after navigation is requested.
                handler.postDelayed({ callback.invoke() }, 500)
            }
        } else {
            checkLocalUserAndShow(station, callback)
        }
    }

    open fun onLocationChanged(location: Location?) {}
    override fun onStationLongPressed(station: Station) = showStationAddress(station)
    override fun onStationUpdated(selected: Boolean, i: Int, station: Station) {}
    /**
     * Ignored when the view does not implement StationDetailView.
     */
    override fun onStationClicked(station: Station) {
        (view as? StationDetailView)?.showStationDetail(station)
    }

    override fun onStationRemoved(station: Station, i: Int) {
        // Removal from a list is handled as a favourite toggle.
        toggleFavourite(station)
    }

    fun toggleFavourite(station: Station) {
        // favourite must be non-null, or this throws. A true value calls addFavoriteStation and
        // false calls moveFavoriteStation; errors go to showError.
        if (station.favourite!!) {
            stationRepository.addFavoriteStation(station).applyIoSingle()
                .subscribe({ }, { this.showError(it) }).addTo(this.compositeDisposable)
        } else {
            stationRepository.moveFavoriteStation(station).applyIoCompletable()
                .subscribe({ }, { this.showError(it) }).addTo(this.compositeDisposable)
        }
    }

    fun updateLocation(location: Location?) {
        this.location = location
        // The field is stored before the subclass hook runs, so the hook sees the new location.
        onLocationChanged(location)
    }

    private fun updateStationDistance(station: Station) {
        val currentLocation = location
        val latitude = station.latitude
        val longitude = station.longitude
        // Any missing coordinate marks refuelling as not allowed and leaves station.distance
        // unchanged.
        if (currentLocation == null || latitude == null || longitude == null) {
            station.distanceToRefuelAllowed = false
            return
        }
        val stationLocation = Location(station.name)
        stationLocation.latitude = latitude
        stationLocation.longitude = longitude
        // Location.distanceTo returns metres.
        val distance = currentLocation.distanceTo(stationLocation)
        station.distance = distance
        // Refuelling is allowed only within this many metres of the station
        val distanceToRefuel = 200
        // The limit is inclusive. For example, 200.0 m is allowed, while 200.5 m or 350 m goes to
        // the too-far path.
        station.distanceToRefuelAllowed = station.distance!! <= distanceToRefuel
    }

    /**
     * A fresh Runnable is built for each dialog button; it does nothing unless the station was
     * started from a third-party app.
     */
    private fun createStartedFromThirdPartyAction(station: Station) = Runnable {
        if (station.isStartedFrom3rdPartyApp) {
            this.loadRemoteUser()
        }
    }
    private fun checkLocalUserAndShow(station: Station,  callback: (() -> Unit)?) {
        // The isRemoteTransactionAllowed result becomes canPay and picks which dialog is shown.
        val disposable: Disposable = localUserRepository.isRemoteTransactionAllowed().applyIoSingle()
            .subscribe({ canPay: Boolean ->
                showTooFarDialog(canPay, station, callback)
            }) {
                // On failure no too-far dialog is shown: the callback runs at once and the error
                // goes to the view.
                callback?.invoke()
                // Passes the failure to the base error handler after the callback has already run.
                this.createErrorHandler().accept(it)
            }
        disposable.addTo(this.compositeDisposable)
    }

    /**
     * With canPay, the dialog offers Yes and No: Yes opens product choice with the same RefuelData
     * as the in-range path, and No runs the third-party cancel action. Without canPay, only an OK
     * button runs that action.
     */
    private fun showTooFarDialog(canPay: Boolean, station: Station, callback: (() -> Unit)?) {
        if (canPay) {
            showError(
                StationTooFarException().apply { setMessage(view?.provideResources()?.getString(R.string.station_too_far_exception_can_pay)) },
                ErrorData(R.string.yes_button, Runnable {
                    val router = this.nextRouter
                    router?.navigateTo(
                        "CHOOSE_PRODUCT_FRAGMENT",
                        RefuelData(
                            station, false, null, null, null, null,
                            null, false, station.isStartedFrom3rdPartyApp,
                            localUserRepository.getUser().blockingGet().truck, !station.isStartedFrom3rdPartyApp && !this.isOffline,
                            localUserRepository.isRefuelWithPermissionAllowed().blockingGet(), this.isOffline
                        )
                    )
                }, R.string.no_button, createStartedFromThirdPartyAction(station))
            )
        } else {
            showError(
                StationTooFarException().apply { setMessage(view?.provideResources()?.getString(R.string.station_too_far_exception)) },
                ErrorData(R.string.ok_button, createStartedFromThirdPartyAction(station))
            )
        }
        if (callback != null) {
            // Scheduled 250 ms after showError returns, independent of which dialog button is
            // pressed later.
            handler.postDelayed({ callback() }, 250)
        }
    }
}

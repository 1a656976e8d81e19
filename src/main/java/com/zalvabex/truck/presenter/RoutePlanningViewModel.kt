/*
 * Screen model for route planning that exposes the shared selected station and starts planning
 * from the current position. With a known location, it navigates to the route planning activity,
 * passing that position as a LatLng. Without one, it only logs and stays on the current screen.
 */
package com.zalvabex.truck.presenter

import android.view.View
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.RoutePlanning
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.station.detail.StationActionListener
import com.google.android.gms.maps.model.LatLng

class RoutePlanningViewModel(
        application: Application,
        router: ru.terrakok.cicerone.Router,
        stationRepository: StationRepository,
        mapOptions: MapOptions,
        preferenceManager: SettingsStore,
        localUserRepository: UserRepository,
        remoteUserRepository: UserRepository)
    : MapViewModel(application, router, stationRepository, mapOptions, preferenceManager, localUserRepository, remoteUserRepository),
        StationActionListener {

    val station: ObservableField<Station> get() = stationsLive

    /**
     * Latitude and longitude are read from the inherited location at call time, so a request made
     * before the first location fix navigates nowhere.
     */
    fun startRoutePlanning(view: View) {
        location?.run {
            router.navigateTo(
                    "ROUTE_PLANNING_ACTIVITY",
                    RoutePlanning(LatLng(latitude, longitude)))
        } ?: LOG.logInfo("startRoutePlanning: current location is Null -> so we can't start RoutePlanning")
    }

    companion object {
        private val LOG = Logger.forClass(RoutePlanningViewModel::class.java)
    }
}

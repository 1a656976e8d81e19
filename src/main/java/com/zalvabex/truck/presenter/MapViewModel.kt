/*
 * Shared base for map screens that fetch station map data through the station repository. The map
 * viewport lives in the inherited mapOptions object. loadMapData copies the given bounds and zoom
 * into it before querying, and loadMapDataForLocation later reuses whatever is stored there. The
 * refuel flag sent with each query comes from isAllowRefuel, which subclasses may override.
 * Favourite flags are applied asynchronously by FavouriteMarker. Errors go to showError, and
 * getErrorHandler also marks the load state as FAILED.
 */
package com.zalvabex.truck.presenter

import android.location.Location
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.exception.NonValidMapOptionsException
import com.zalvabex.truck.model.MapData
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoScheduler
import com.zalvabex.truck.state.ScreenState
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

abstract class MapViewModel(
        application: Application,
        router: ru.terrakok.cicerone.Router,
        stationRepository: StationRepository,
        mapOptions: MapOptions,
        preferenceManager: SettingsStore,
        localUserRepository: UserRepository,
        remoteUserRepository: UserRepository)
    : StationPresenter(application, router, stationRepository, mapOptions, localUserRepository, remoteUserRepository, preferenceManager) {

    val stationsLive = ObservableField<Station>()

    val loadState: ObservableField<ScreenState> get() = viewState

    /**
     * Defaults to false here. getMapData receives this value through isAllowRefuel, so a subclass
     * override changes every map query.
     */
    private var allowRefuel = false

    open val isAllowRefuel: Boolean
        get() = allowRefuel

    private fun applyMapOptions(options: MapOptions) {
        mapOptions.northeastLat = options.northeastLat
        mapOptions.northeastLng = options.northeastLng
        mapOptions.southwestLat = options.southwestLat
        mapOptions.southwestLng = options.southwestLng
        mapOptions.zoom = options.zoom
    }

    /**
     * Queries with the viewport last stored in mapOptions. When those options report empty, no
     * repository call is made and the returned stream fails with NonValidMapOptionsException.
     */
    fun loadMapDataForLocation(location: Location?): Flowable<MapData> {
        return mapOptions
                .takeIf { it.isNotEmpty() }
                ?.run {
                    stationRepository.getMapData(stationFilter,
                            this,
                            location,
                            isAllowRefuel)
                            .applyIoScheduler()
                }
                ?: Flowable.error(NonValidMapOptionsException())
    }

    /**
     * The copy into the shared mapOptions happens before the query, so a later
     * loadMapDataForLocation reuses these bounds and zoom.
     */
    fun loadMapData(mapOptions: MapOptions, location: Location?): Flowable<MapData> {
        applyMapOptions(mapOptions)
        return stationRepository
                .getMapData(stationFilter, mapOptions, location, isAllowRefuel)
                .applyIoScheduler()
    }

    /**
     * A null list does nothing, so neither update nor showError runs. Otherwise the favourite ids
     * are marked onto the given stations, which are then passed to update.
     */
    fun loadFavourites(stations: List<Station>?, update: (List<Station>) -> Unit) {
        stations?.let {
            stationRepository.getFavouriteStationIds()
                    .applyIoScheduler()
                    .subscribe(
                            FavouriteMarker(stations, this, update),
                            Consumer { this@MapViewModel.showError(it) })
        }
    }

    /**
     * Sets the screen state to FAILED before showing the error, so the view has already switched
     * state when the message appears.
     */
    fun getErrorHandler() = Consumer<Throwable> {
        viewState.set(ScreenState.FAILED)
        showError(it)
    }

    companion object {
        private val LOG = Logger.forClass(MapViewModel::class.java)
    }
}

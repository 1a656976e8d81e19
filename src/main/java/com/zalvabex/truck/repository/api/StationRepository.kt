/*
 * Reads stations, map data, route plans, directions and favourites. CombinedStationRepository
 * implements it by sending some calls to a local instance and others to a remote one. Station
 * lists, map data and favourite ids are streamed as Flowables, while favourite changes, route
 * planning, directions and lookup by id return Single or Completable. Filter and location are
 * nullable on the station list, map data and favourite station reads.
 */
package com.zalvabex.truck.repository.api

import android.location.Location
import com.zalvabex.truck.data.network.model.request.DirectionsApiRequest
import com.zalvabex.truck.data.network.model.request.RoutePlanningRequestData
import com.zalvabex.truck.model.DirectionsPointList
import com.zalvabex.truck.model.MapData
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.filter.AcceptedCard
import com.zalvabex.truck.model.filter.StationFilter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface StationRepository {

    fun getFavouriteStationIds(): Flowable<List<Int>>

    /**
     * cacheable is nullable and defaults to true; CombinedStationRepository passes it, with
     * refresh, unchanged to its remote instance.
     */
    fun getStations(
        page: Int, pageSize: Int, filter: StationFilter?,
        location: Location?, options: MapOptions?,
        refresh: Boolean,
        cacheable: Boolean? = true,
    ): Flowable<List<Station>>

    fun getMapData(
        filter: StationFilter?,
        mapOptions: MapOptions,
        location: Location?,
        refresh: Boolean,
    ): Flowable<MapData>

    fun moveFavoriteStation(station: Station): Completable

    fun addFavoriteStation(station: Station): Single<Station>

    fun planRoute(
        body: RoutePlanningRequestData, location: Location?,
        card: AcceptedCard?
    ): Single<MapData>

    fun getDirections(body: DirectionsApiRequest): Single<DirectionsPointList>

    /**
     * ids defaults to null; CombinedStationRepository fills it with each id list emitted by the
     * local getFavouriteStationIds before calling its remote instance.
     */
    fun getFavouriteStations(
        filter: StationFilter?, location: Location?,
        ids: List<Int>? = null
    ): Flowable<List<Station>>

    fun getStationById(id: String): Single<Station>
}

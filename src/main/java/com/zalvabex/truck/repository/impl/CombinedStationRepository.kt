/*
 * Implements StationRepository by routing each call to one of two StationRepository instances
 * given at construction. Station lists, map data, route planning, directions and lookup by id go
 * to the remote one; favourite ids come from the local one. Favourite writes are local: moving
 * looks up the stored station when the given one has no uid, and adding returns an existing local
 * copy before inserting. getFavouriteStations chains both, feeding each list of local favourite
 * ids into the remote favourite query.
 */
package com.zalvabex.truck.repository.impl

import android.location.Location
import com.zalvabex.truck.data.network.model.request.DirectionsApiRequest
import com.zalvabex.truck.data.network.model.request.RoutePlanningRequestData
import com.zalvabex.truck.model.DirectionsPointList
import com.zalvabex.truck.model.MapData
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.filter.AcceptedCard
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.util.Logger
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

class CombinedStationRepository(
    localStationRepository: StationRepository,
    remoteStationRepository: StationRepository) :
    StationRepository {
    /**
     * Holds only these two delegates and the shared logger, so the class keeps no other state
     * between calls.
     */
    private val localRepository: StationRepository = localStationRepository
    private val remoteRepository: StationRepository = remoteStationRepository

    companion object {
        private val log = Logger.forClass(CombinedStationRepository::class.java)
    }

    override fun getFavouriteStationIds(): Flowable<List<Int>> {
        return localRepository.getFavouriteStationIds()
    }

    override fun getStations(page: Int, pageSize: Int, filter: StationFilter?,
                             location: Location?, options: MapOptions?,
                             refresh: Boolean,
                             cacheable: Boolean?): Flowable<List<Station>> {
        // The local instance is not consulted here; all arguments, including refresh and
        // cacheable, go to the remote instance unchanged.
        return remoteRepository.getStations(page, pageSize, filter, location,
            options, refresh, cacheable)
    }

    override fun getMapData(
        filter: StationFilter?,
        mapOptions: MapOptions,
        location: Location?,
        refresh: Boolean,
    ): Flowable<MapData> {
        return remoteRepository.getMapData(filter, mapOptions, location, refresh)
    }

    override fun moveFavoriteStation(station: Station): Completable {
        // A station that already has a local uid is handled directly
        station.uid?.toLong()?.let {
            // Reached only when uid is non-null; the local move for this station is returned at
            // once and the id lookup below is skipped.
            localRepository.moveFavoriteStation(station)?.let {
                return it
            }
        }

        // Otherwise the stored copy is looked up locally by id and that copy is moved; id must be
        // non-null or !! throws, and a failed lookup fails the Completable.
        return localRepository.getStationById(station.id!!.toString())
            .flatMapCompletable {
                localRepository.moveFavoriteStation(it)
            }
    }

    override fun addFavoriteStation(station: Station): Single<Station> {

        // If the station is found locally, that stored copy is emitted and nothing is added.
        return localRepository.getStationById(station.id!!.toString())
            .onErrorResumeNext(Function {
                localRepository.addFavoriteStation(station)
            })
    }

    override fun planRoute(body: RoutePlanningRequestData, location: Location?,
        card: AcceptedCard?): Single<MapData> {
        return remoteRepository.planRoute(body, location, card)
    }

    override fun getDirections(body: DirectionsApiRequest): Single<DirectionsPointList> {
        return remoteRepository.getDirections(body)
    }

    override fun getFavouriteStations(filter: StationFilter?, location: Location?,
                                      ids: List<Int>?):
            Flowable<List<Station>> {

        // flatMap merges the remote station streams, so a new id list starts another stream
        // without cancelling the one from an earlier list.
        return localRepository.getFavouriteStationIds()
            // Only logs when no favourite ids are emitted
            .switchIfEmpty(Flowable.defer<List<Int>> {
                log.logInfo("getFavouriteStations: Favourites list is empty!")
                // The deferred Flowable is itself empty, so with no favourite ids the result
                // completes without emitting any station list.
                Flowable.empty<List<Int>>()
            })
            .flatMap {
                log.logInfo("getFavouriteStations: list of favourite ids - $it")
                remoteRepository.getFavouriteStations(filter, location, it)
            }
    }

    override fun getStationById(id: String): Single<Station> {

        // Looked up remotely only, unlike the favourite writes, which read by id from the local
        // instance.
        return remoteRepository.getStationById(id)
    }
}

/*
 * Serves station data from the local Room DAO, turning DbStation rows into Station models through
 * the mapping objects and back when storing favourites. Favourite lookups read the first list the
 * DAO emits and may narrow it by network and country in the query and by range and accepted card
 * in memory. They then drop stations with no group name and sort by group name. Writes wrap the
 * mapped entity in a Single, so the DAO insert or delete runs only on subscription.
 */
package com.zalvabex.truck.station.repository

import android.location.Location

import com.zalvabex.truck.data.network.model.request.DirectionsApiRequest
import com.zalvabex.truck.data.network.model.request.RoutePlanningRequestData
import com.zalvabex.truck.data.room.dao.StationDao
import com.zalvabex.truck.data.room.entity.DbStation
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.station.mapping.DbStationFromStationMapper
import com.zalvabex.truck.station.mapping.StationFromDbMapper
import com.zalvabex.truck.util.CardFilterParser
import com.zalvabex.truck.util.DistanceCalculator
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.model.DirectionsPointList
import com.zalvabex.truck.model.MapData
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.filter.AcceptedCard
import com.zalvabex.truck.model.filter.StationFilter

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable

class StationRepositoryImpl(
    val dao: StationDao,
) : StationRepository {

    override fun getMapData(
        filter: StationFilter?,
        mapOptions: MapOptions,
        location: Location?,
        sortByPrice: Boolean,
    ): Flowable<MapData> {
        throw UnsupportedOperationException()
    }

    override fun planRoute(body: RoutePlanningRequestData, location: Location?, card: AcceptedCard?):
            Single<MapData> {
        throw UnsupportedOperationException()
    }

    override fun getDirections(body: DirectionsApiRequest): Single<DirectionsPointList> {
        throw UnsupportedOperationException()
    }

    override fun getStations(
        zoom: Int,
        strokeWidth: Int,
        filter: StationFilter?,
        location: Location?,
        mapOptions: MapOptions?,
        excludeViewed: Boolean,
        sortByPrice: Boolean?,
    ): Flowable<List<Station>> =
        throw UnsupportedOperationException()

    override fun getFavouriteStations(
        filter: StationFilter?,
        location: Location?,
        list: List<Int>?,
    ): Flowable<List<Station>> {
        logger.logDebug("getAllStationsForNonSignWithFilter: filter - $filter; location - $location")
        // A non-null, non-empty filter takes the filtered query path; otherwise every stored
        // station with a group name is returned, and location is ignored.
        return if (filter != null && !filter.isEmpty()) {
            val ids = filter.networks.map { it.id }.toIntArray()
            val countryIds = filter.countries.map { it.id }.toIntArray()
            // Each id array goes to the query with a flag saying whether it is empty. firstOrError
            // takes only the first list, so the result completes instead of tracking later table
            // changes. The later !! on groupName cannot throw, because the filter before the sort
            // removes null and empty names.
            dao.getFilteredStations(isNullOrEmpty(ids), isNullOrEmpty(countryIds), ids, countryIds)
                .firstOrError()
                .flatMapObservable { Observable.fromIterable(it) }
                .filter { matchesRange(it, filter.range, location) &&
                        matchesAcceptedCards(it, filter.acceptedCard) }
                .map(StationFromDbMapper)
                .filter { !it.groupName.isNullOrEmpty() }
                .toSortedList { station1, station2 -> station1.groupName!!.compareTo(station2.groupName!!) }
                .doOnSuccess { logStations("Filtered stations: range, accepted cards and networks", it) }
                .toFlowable()
        } else {
            getFavouriteStations()
        }
    }

    /**
     * Unfiltered path: the first snapshot list is mapped, stripped of stations without a group
     * name and sorted by group name; the switchMap passes each list through unchanged.
     */
    private fun getFavouriteStations(): Flowable<List<Station>> =
        dao.getStationSnapshot()
            .switchMap { dbList -> Flowable.just(dbList) }
            .firstOrError()
            .flatMapObservable { it.toObservable() }
            .map { StationFromDbMapper.apply(it) }
            .filter { !it.groupName.isNullOrEmpty() }
            .toSortedList { o1, o2 -> o1.groupName!!.compareTo(o2.groupName!!) }
            .doOnSuccess { logStations("Favourites Stations without filter: ", it) }
            .toFlowable()

    /**
     * Range is in kilometres; null or 0 disables it, and a null location also lets every station
     * through. Example: range 5 gives 5000 m, so a station 4200 m away passes, while one exactly
     * 5000 m away fails the strict comparison. Null station coordinates make the !! throw.
     */
    private fun matchesRange(station: DbStation, range: Int?, location: Location?): Boolean {
        return if (range == null || range == 0) {
            logger.logInfo("getStationsByFilter: not filtered for range; range - $range}")
            true
        } else {
            if (location != null) {
                val distanceBetweenStationAndUserLocation =
                    DistanceCalculator.distance(station.latitude!!, location.latitude,
                        station.longtitude!!, location.longitude, 0.0, 0.0)
                // range is given in kilometres, the distance in meters
                logger.logDebug("getStationsByFilter: distance in meters - $distanceBetweenStationAndUserLocation; range in " +
                        "meters - ${range * 1000}")
                distanceBetweenStationAndUserLocation < range * 1000
            } else {
                logger.logInfo("filterByRange: range for filter is not applied because of " +
                        "current location is null")
                true
            }
        }
    }

    /**
     * A null card matches every station; otherwise the parsed card data stored on the station must
     * contain this card.
     */
    private fun matchesAcceptedCards(station: DbStation, card: AcceptedCard?): Boolean {
        return card == null ||
                CardFilterParser.parseAcceptedCards(station.acceptedCards).contains(card)
    }

    override fun getStationById(id: String): Single<Station> =
        dao.getStationById(id)
            .map { StationFromDbMapper.apply(it) }

    /**
     * The DAO insert runs as a side effect only when the Single is subscribed, and the caller gets
     * back the original Station rather than the mapped entity.
     */
    override fun addFavoriteStation(station: Station): Single<Station> =
        Single.just(station)
            .map(DbStationFromStationMapper)
            .doOnSuccess { dao.insertStation(it) }
            .map { station }

    /**
     * Deletes the station's mapped entity on subscription and signals only completion.
     */
    override fun moveFavoriteStation(station: Station): Completable =
        Single.just(station)
            .map(DbStationFromStationMapper)
            .doOnSuccess { dao.deleteStation(it) }
            .toCompletable()

    /**
     * Takes ids from the first list of all stations, replaces null ids with 0 and sorts them
     * ascending: ids 7, null, 3 emit [0, 3, 7].
     */
    override fun getFavouriteStationIds(): Flowable<List<Int>> =
        dao.getAllStations()
            .switchMap { logger.logInfo("getFavouriteStationIds: dbList size - ${it.size}"); Flowable.just(it) }
            .firstOrError()
            .flatMapObservable { it.toObservable() }
            .map { it.id ?: 0 }
            .toSortedList()
            .toFlowable()

    private fun isNullOrEmpty(ids: IntArray?) = ids == null || ids.isEmpty()

    /**
     * Logs at warning level; a null list counts as size 0.
     */
    private fun logStations(
        prefix: String,
        stations: List<Station>?,
    ) = logger.logWarning("$prefix: stations (size) - ${stations?.size ?: 0}")

    private companion object {
        // A single logger in the companion is shared by every instance.
        val logger = Logger.forClass(StationRepositoryImpl::class.java)
    }
}

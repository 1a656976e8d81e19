/*
 * Loads station lists, map grid data, route results, directions and single stations from the
 * DriverApi2 service and converts the responses into domain models. The list calls share one
 * pipeline: take the first response, unwrap output.result, emit each item separately, convert it
 * with StationMapper, drop and log stations without valid coordinates, then collect the rest into
 * one list emitted as a Flowable. Filter fields are flattened into id lists, and a null filter or
 * location sends null for each of those parameters. The favourite-id, move and add methods throw
 * UnsupportedOperationException whenever they are called.
 */
package com.zalvabex.truck.data.remote

import android.location.Location
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.data.network.model.request.DirectionsApiRequest
import com.zalvabex.truck.data.network.model.request.RoutePlanningRequestData
import com.zalvabex.truck.exception.NonValidMapOptionsException
import com.zalvabex.truck.mapper.DirectionsMapper
import com.zalvabex.truck.mapper.MapDataMapper
import com.zalvabex.truck.mapper.StationMapper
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
import io.reactivex.Observable
import io.reactivex.Single

class StationRepositoryImpl(private val apiServices: DriverApi2) :
        StationRepository {


    override fun getFavouriteStationIds(): Flowable<List<Int>> {
        throw UnsupportedOperationException()
    }

    override fun getStations(
        page: Int,
        pageSize: Int,
        stationFilter: StationFilter?,
        location: Location?,
        mapOptions: MapOptions?,
        isOpen: Boolean,
        isFilterOpenSelected: Boolean?
    ): Flowable<List<Station>> {
       // The viewport-bounded endpoint is used only when map options are present and isNotEmpty
       // holds; otherwise the request is bounded just by the filter, range and location.
       return if(mapOptions != null && mapOptions.isNotEmpty()){
           fetchStationsByMapOption(page, pageSize, stationFilter, location, mapOptions, isOpen, isFilterOpenSelected)
       }else{
            fetchStationsWithoutMapOption(page, pageSize, stationFilter, location, isOpen, isFilterOpenSelected)
        }
    }

    /**
     * All four bound fields and zoom must be non-null, or the !! operators throw
     * NullPointerException while the request is being built, before any Flowable is returned. The
     * northeast corner is sent as the top-left parameters and the southwest corner as the
     * bottom-right ones.
     */
    private fun fetchStationsByMapOption(
        page: Int,
        pageSize: Int,
        stationFilter: StationFilter?,
        location: Location?,
        mapOptions: MapOptions,
        isOpen: Boolean,
        isFilterOpenSelected: Boolean?
    ): Flowable<List<Station>> {
        return apiServices
            .getStationsByMapOptions(
                offset = page,
                limit = pageSize,
                networks = stationFilter?.networks?.map { it.id },
                cards = stationFilter?.acceptedCard?.let { listOf(it.id) },
                countries = stationFilter?.countries?.map { it.id },
                addresses = stationFilter?.addresses?.map { it.id },
                range = stationFilter?.range,
                lat = location?.latitude,
                lng = location?.longitude,
                topLeftLat = mapOptions.northeastLat!!,
                topLeftLng = mapOptions.northeastLng!!,
                bottomRightLat = mapOptions.southwestLat!!,
                bottomRightLng = mapOptions.southwestLng!!,
                zoom = mapOptions.zoom!!
            )
            .map {
                // A null result makes this map return null, which RxJava 2 turns into a
                // NullPointerException error instead of an empty list.
                logger.logInfo("getStations By MapOption: size of stations scope - ${it.output.result?.size}")
                it.output.result
            }
            .firstOrError()
            .flatMapObservable {
                    // firstOrError has reduced the stream to one response (or a
                    // NoSuchElementException if none arrives), so each station from that response
                    // is now emitted separately for mapping and filtering.
                    Observable.fromIterable(it)
                }
            .map(StationMapper)
            .filter {
                // Filtering happens after paging, so a page can hold fewer than pageSize stations:
                // a response of 10 stations with 2 invalid ones yields a list of 8 and logs two
                // warnings.
                if (!it.hasValidCoordinates) {
                    logger.logWarning("getStations By MapOption: not valid station - $it")
                }
                it.hasValidCoordinates
            }
            .toList()
            .toFlowable()
    }


    private fun fetchStationsWithoutMapOption(
        page: Int,
        pageSize: Int,
        stationFilter: StationFilter?,
        location: Location?,
        isOpen: Boolean,
        isFilterOpenSelected: Boolean?
    ): Flowable<List<Station>> {
        // This endpoint also receives isOpen as crtPartner and isFilterOpenSelected as crtMap.
        return apiServices
            .getStations(
                offset = page,
                limit = pageSize,
                networks = stationFilter?.networks?.map { it.id },
                cards = stationFilter?.acceptedCard?.let { listOf(it.id) },
                countries = stationFilter?.countries?.map { it.id },
                addresses = stationFilter?.addresses?.map { it.id },
                range = stationFilter?.range,
                lat = location?.latitude,
                lng = location?.longitude,
                crtPartner = isOpen,
                crtMap = isFilterOpenSelected
            )
            .map {
                logger.logInfo("getStations Without MapOption: size of stations scope - ${it.output.result?.size}")
                it.output.result
            }
            .firstOrError()
        .flatMapObservable {
                Observable.fromIterable(it)
            }
        .map(StationMapper)
        .filter {
                if (!it.hasValidCoordinates) {
                    logger.logWarning("getStations Without MapOption: not valid station - $it")
                }
                it.hasValidCoordinates
            }
        .toList()
        .toFlowable()
    }


    override fun getMapData(
        stationFilter: StationFilter?,
        mapOptions: MapOptions,
        location: Location?,
        isOpen: Boolean
    ): Flowable<MapData> {
        // Exactly one flag ends up true and the other stays null: isOpen = true sends crtPartner =
        // true, crtMap = null, and isOpen = false sends crtPartner = null, crtMap = true.
        var open: Boolean? = null
        var closed: Boolean? = null
        if (isOpen) {
            open = true
        } else {
            closed = true
        }
        if (mapOptions.isNotEmpty()) {
            // A null output makes the !! inside the mapper call fail, and the Single becomes a
            // Flowable that emits one MapData.
            return apiServices
                .getStationsGrid(
                    topLeftLat = mapOptions.northeastLat!!,
                    topLeftLng = mapOptions.northeastLng!!,
                    bottomRightLat = mapOptions.southwestLat!!,
                    bottomRightLng = mapOptions.southwestLng!!,
                    zoom = mapOptions.zoom!!,
                    networks = stationFilter?.networks?.map { it.id },
                    cards = stationFilter?.acceptedCard?.let { listOf(it.id) },
                    countries = stationFilter?.countries?.map { it.id },
                    addresses = stationFilter?.addresses?.map { it.id },
                    range = stationFilter?.range,
                    lat = location?.latitude,
                    lng = location?.longitude,
                    crtPartner = open,
                    crtMap = closed
                )
            .map { it.output }
                .map { MapDataMapper.apply(it!!) }
                .toFlowable()
        } else {
            // Empty map options are reported by throwing synchronously from getMapData, not as an
            // error signal on the returned Flowable.
            throw NonValidMapOptionsException()
        }
    }

    override fun moveFavoriteStation(station: Station): Completable {
        throw UnsupportedOperationException()
    }


    override fun addFavoriteStation(station: Station): Single<Station> {
        throw UnsupportedOperationException()
    }


    override fun planRoute(
            routePlanningRequest: RoutePlanningRequestData,
            location: Location?,
            acceptedCardTypeId: AcceptedCard?
    ): Single<MapData> {
        // The single accepted card, if any, is sent as a one-element id list; a null output fails
        // the Single through the !! below.
        return apiServices.getStationsAlongRoute(
                routePlanningRequest,
                acceptedCards = acceptedCardTypeId?.let { listOf(it.id) },
                lat = location?.latitude,
                lng = location?.longitude
        ).map{ it.output }
            .map { MapDataMapper.apply(it!!) }
    }

    override fun getDirections(directionsApiRequest: DirectionsApiRequest): Single<DirectionsPointList> {
        // Only the raw directionsApiJson of the response is handed to DirectionsMapper.
        return apiServices
                .getDirectionsForRoute(directionsApiRequest)
            .map { it.output.directionsApiJson }
            .map(DirectionsMapper)
    }

    override fun getFavouriteStations(stationFilter: StationFilter?, location: Location?, favouriteStationIds:List<Int>?): Flowable<List<Station>> {
        // A null or empty id list skips the network call and yields a Flowable of one empty list.
        if(favouriteStationIds != null && favouriteStationIds.isNotEmpty()) {
            return apiServices
                    .getFavouriteStations(
                            networks = stationFilter?.networks?.map { it.id },
                            cards = stationFilter?.acceptedCard?.let { listOf(it.id) },
                            countries = stationFilter?.countries?.map { it.id },
                            addresses = stationFilter?.addresses?.map { it.id },
                            stations = favouriteStationIds,
                            range = stationFilter?.range,
                            lat = location?.latitude,
                            lng = location?.longitude
                    )
                    .map {
                        // Follows the same first-response, map, filter and collect pipeline as the
                        // paged list calls, so the same null-result and empty-stream errors apply.
                        logger.logInfo("getStations By MapOption: size of stations scope - ${it.output.result?.size}")
                        it.output.result
                    }
                    .firstOrError()
                    .flatMapObservable {
                        Observable.fromIterable(it)
                    }
                    .map(StationMapper)
                    .filter {
                        if (!it.hasValidCoordinates) {
                            logger.logWarning("getStations By MapOption: not valid station - $it")
                        }
                        it.hasValidCoordinates
                    }
                    .map { station ->
                        station.favourite = true
                        // Each kept station is marked as a favourite by setting the flag on that
                        // object before it is returned.
                        station
                    }
                    .toSortedList({ from, to -> from.distance!!.compareTo(to.distance!!) })
                    .toFlowable()
        }
        // Results are sorted by distance, ascending, so distances 5.2 and 1.0 come out as 1.0 then
        // 5.2; a station with a null distance makes the comparator's !! throw and fails the
        // stream.
        return Flowable.just(emptyList())
    }

    override fun getStationById(id: String): Single<Station> {
        // The response's output is converted into a Single, and a null output fails it through the
        // !! in the mapping step.
        return apiServices
                .getStation(id)
                .map { it.output }
            .toSingle()
            .map { StationMapper.apply(it!!) }
    }

    companion object {
        /**
         * One logger lives in the companion object and is shared by every instance of the
         * repository.
         */
        private val logger = Logger.forClass(StationRepositoryImpl::class.java)
    }

}

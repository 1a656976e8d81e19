package com.zalvabex.truck.data.remote

import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.data.network.model.pojo.TruckApi
import com.zalvabex.truck.data.network.model.request.TruckRegisterData
import com.zalvabex.truck.data.network.model.responce.ActiveRouteResponse
import com.zalvabex.truck.data.network.model.responce.TruckResponse
import com.zalvabex.truck.data.network.model.responce.TrucksResponse
import com.zalvabex.truck.mapper.RouteMapper
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.rx.Optional
import com.zalvabex.truck.repository.mapper.TruckMapper
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.util.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Truck repository implementation.
 * The work is pushed to the api using the [apiServices]. The endpoint(s) return
 * a [TruckResponse] or [TrucksResponse]. The response data is then passed to the
 * [TruckMapper] to generate the model data.
 *
 */
class TruckRepositoryImpl(private val apiServices: DriverApi2) : TruckRepository {

    /**
     * Emits [Optional.None] while a route is active, otherwise releases the truck and emits it.
     */
    override fun observeTruck(id: Int): Observable<Optional<Truck>> {
        // The truck is released only after the active-route check reports no route. While a route
        // is active, releaseTruck is never called.
        return apiServices.getActiveRoute()
                .toObservable()
                .map(ActiveRouteResponseMapper)
                .flatMap(Function<Optional<Route>, Observable<Optional<Truck>>> { activeRouteOptional ->
                    logger.logInfo("makeApiRequestsOnLogout: it.output - $activeRouteOptional")
                    // A null route output from the server arrives here as Optional.None.
                    when (activeRouteOptional) {
                        is Optional.Some -> Observable.just(Optional.None)
                        is Optional.None -> {

                            // return@Function leaves the lambda with the release chain and not the
                            // enclosing method.
                            return@Function apiServices.releaseTruck(id)
                                    .map(ActiveTruckResponseMapper)
                                    .map(TruckMapper)
                                    .map(OptionalTruckWrapper)
                        }
                    }
                })
    }

    /**
     * Obtain the truck by id.
     */
    override fun getTruck(id: Int): Observable<Truck> {

        // This calls the claim endpoint, so every subscription asks the server to claim the truck.
        // It is not a plain read.
        return apiServices.claimTruck(id)
                .map(TruckResponseMapper)
                .map(TruckMapper)
    }

    /**
     * Get all trucks from the server and return them sorted by the claim allowed flag
     */
    override fun getTrucks(): Single<List<Truck>> {

        // The sort runs only after the whole list is collected, so nothing is emitted until the
        // source completes.
        return apiServices.getTrucks()
                // map the response to the truck pojo
                .map(TrucksResponseMapper)
                // flatten the list of trucks
                .flatMapIterable(TruckListIdentity)
                // map the data to the model
                .map(TruckMapper)
                // sort the trucks based on the claim allowed property
                .toSortedList(ClaimAllowedComparator)
    }

    /**
     * Sends the plate number to the server to register the truck.
     * @param plateNumber the string value that uniquely identifies the plate.
     */
    override fun deleteTruck(plateNumber: String): Completable {
        // Wraps the plate in TruckRegisterData; the Completable carries no value, only success or
        // error.
        return apiServices.requestPlateToken(TruckRegisterData(plateNumber))
    }

    //region Data Mapper

    /**
     * Mapper to get the [TruckApi] data from the response.
     */
    private object TruckResponseMapper : Function<TruckResponse, TruckApi> {

        override fun apply(response: TruckResponse): TruckApi {
            return response.output!!
        }
    }

    /**
     * Get the list of [TruckApi]s from the [TrucksResponse].
     */
    private object TrucksResponseMapper : Function<TrucksResponse, List<TruckApi>?> {

        override fun apply(response: TrucksResponse): List<TruckApi>? {
            val output = response.output
            return output?.result
        }
    }

    /**
     * Passes the list through unchanged so it can be flattened.
     */
    private object TruckListIdentity : Function<List<TruckApi>?, List<TruckApi>?> {

        /**
         * flatMapIterable needs a function that returns the iterable itself; this one hands the
         * list back untouched.
         */
        override fun apply(truckApis: List<TruckApi>?): List<TruckApi>? {
            return truckApis
        }
    }

    /**
     * Compares two [Truck]s. Places the ones with the claimAllowed flag ahead of those without.
     */
    private object ClaimAllowedComparator : Comparator<Truck> {

        /**
         * Both claimAllowed flags must be non-null; a null makes !! throw and fails the sorted
         * list.
         */
        override fun compare(truck: Truck, claimedTruck: Truck): Int {
            // The arguments are swapped so true sorts before false. For truck=false and
            // claimedTruck=true, true.compareTo(false) is 1, so the unclaimable truck goes after.
            return claimedTruck.claimAllowed!!.compareTo(truck.claimAllowed!!)
        }
    }

    /**
     * Mapper for the active route response to wrap the value as an optional.
     */
    private object ActiveRouteResponseMapper : Function<ActiveRouteResponse, Optional<Route>> {

        override fun apply(activeRouteResponse: ActiveRouteResponse): Optional<Route> {
            val output = activeRouteResponse.output
            // A missing output means there is no active route, which is what lets observeTruck
            // release the truck.
            return if (output != null) {
                Optional.Some(RouteMapper.apply(output))
            } else {
                Optional.None
            }
        }
    }

    private object ActiveTruckResponseMapper : Function<TruckResponse, TruckApi> {

        override fun apply(it: TruckResponse): TruckApi {
            return it.output!!
        }
    }

    /**
     * Interim mapper to wrap the truck as an optional.
     */
    private object OptionalTruckWrapper : Function<Truck, Optional.Some<Truck>> {

        /**
         * The result is typed Some so the release branch yields a value where the active-route
         * branch yields None.
         */
        override fun apply(truck: Truck): Optional.Some<Truck> {
            return Optional.Some(truck)
        }
    }

    //endregion

    companion object {

        //region Instance Details
        /**
         * Logger for the truck repository
         */
        val logger: Logger = Logger.forClass(TruckRepositoryImpl::class.java)
        //endregion
    }
}

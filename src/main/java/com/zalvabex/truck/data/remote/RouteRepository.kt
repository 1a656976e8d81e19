/*
 * Wraps the remote API's route calls in Rx types and turns each response's output into domain
 * models through the route mappers. Most reads unwrap output with !!, so a missing output fails
 * the Single with NullPointerException. observeCurrentRoute instead reports a missing output as
 * Optional.None.
 */
package com.zalvabex.truck.data.remote

import android.location.Location
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.mapper.ActiveRouteMapper
import com.zalvabex.truck.mapper.RouteListMapper
import com.zalvabex.truck.mapper.RouteMapper
import com.zalvabex.truck.model.ActiveRouteData
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.model.rx.Optional
import io.reactivex.Flowable
import io.reactivex.Single

class RouteRepository(private val apiServices: DriverApi2) : com.zalvabex.truck.repository.api.RouteRepository {

    /**
     * A null location sends null lat and lng.
     */
    override fun getRoutes(location: Location?): Single<List<Route>> {
        return apiServices.getRoutes(
            lat = location?.latitude,
            lng = location?.longitude
        )
            .map { it.output?.result!! }
            .map(RouteListMapper)
    }

    override fun getActiveRoute(): Single<ActiveRouteData> {
        return apiServices.getCheckRoute().map { ActiveRouteMapper.apply(it.output!!) }
    }

    /**
     * Both IDs are sent as strings, and the route emitted is the server's mapped reply, not the
     * route passed in.
     */
    override fun updateRoute(route: Route, driver: Driver): Single<Route> {
        return apiServices.activateRoute(
            routeId = route.id.toString(),
            driverId = driver.id.toString(),
        )
            .map { it.output!! }
            .map(RouteMapper)
    }

    /**
     * Emits one Optional (or an error) and then completes, because it converts a single request to
     * a Flowable rather than polling.
     */
    override fun observeCurrentRoute(location: Location?): Flowable<Optional<Route>> {
        return apiServices.getActiveRoute(
            lat = location?.latitude,
            lng = location?.longitude
        )
            .map { activeRouteResponse ->
                activeRouteResponse.output?.let { Optional.Some(RouteMapper.apply(it)) } ?: Optional.None
            }
            .toFlowable()
    }

}

/*
 * Lists routes and reads the active route once as Singles, and updates a route for a given driver.
 * It also observes the current route as a Flowable of Optional; both location-taking calls accept
 * a null Location.
 */
package com.zalvabex.truck.repository.api

import android.location.Location
import com.zalvabex.truck.model.ActiveRouteData
import com.zalvabex.truck.model.Driver
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.model.rx.Optional
import io.reactivex.Flowable
import io.reactivex.Single

interface RouteRepository {
    fun getRoutes(location: Location?): Single<List<Route>>
    fun getActiveRoute(): Single<ActiveRouteData>
    fun updateRoute(route: Route, driver: Driver): Single<Route>
    fun observeCurrentRoute(location: Location?): Flowable<Optional<Route>>
}

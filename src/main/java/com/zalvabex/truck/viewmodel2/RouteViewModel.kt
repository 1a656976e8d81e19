/*
 * Adapts a route for a list row: name, raw dates, status and truck plate are read from the route
 * once at construction. The two dates are formatted by DateFormatter on every read, and the active
 * flag comes from RouteState applied to the status name. The getters at the end republish these
 * values under the names the layout binds.
 */
package com.zalvabex.truck.viewmodel2

import androidx.databinding.BaseObservable
import com.zalvabex.truck.data.network.model.enums.RouteState
import com.zalvabex.truck.model.Route
import com.zalvabex.truck.util.DateFormatter

class RouteViewModel(val route: Route) : BaseObservable() {

    val name: String? = route.name

    private val assignedDate: String? = route.assignedDate

    /**
     * Formatting runs on each read from the raw string captured at construction, so the route's
     * own later changes do not show.
     */
    val formattedAssignedDate: String
        get() = DateFormatter.reformatDateTime(assignedDate)

    private val startDate: String? = route.startDate

    val formattedStartDate: String
        get() = DateFormatter.reformatDateTime(startDate)

    /**
     * capitalize raises only the first character; a missing status or pretty name leaves this
     * null.
     */
    val statusPrettyName: String? = route.status?.prettyName?.capitalize()

    /**
     * A route with no status passes null to RouteState.isActive.
     */
    val isActive: Boolean = RouteState.isActive(route.status?.name)

    private val complete: Boolean = RouteState.isComplete(route.status?.name)

    val licensePlate: String? = route.truck?.licensePlate

    // The names the route_item layout binds: start date (label), assigned date (shown for active
    // routes), status and truck plate.
    val startTime: String get() = formattedStartDate
    val id: String get() = formattedAssignedDate
    val statusName: String? get() = statusPrettyName
    val zip: String? get() = licensePlate
}

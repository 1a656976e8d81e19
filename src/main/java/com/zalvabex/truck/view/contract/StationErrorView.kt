/*
 * An error-handling view that can report an error for one station.
 */
package com.zalvabex.truck.view.contract

import com.zalvabex.truck.model.Station

interface StationErrorView : ErrorView {
    fun showStationError(station: Station)
}

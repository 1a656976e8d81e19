/*
 * Callbacks for per-station actions. StationPanelPresenter implements them and passes refuel,
 * click and update calls on to its own listener.
 */
package com.zalvabex.truck.station.detail

import com.zalvabex.truck.model.Station

interface StationActionListener {

    fun onRefuelStarted(station: Station, callback: (() -> Unit)? = null)
    fun onStationUpdated(removed: Boolean, position: Int, station: Station)
    fun onStationRemoved(station: Station, position: Int)
    fun onStationClicked(station: Station)
    fun onStationLongPressed(station: Station)
}

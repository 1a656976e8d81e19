/*
 * Two-method callback: onStationSelected with the chosen Station, and a bare onRefresh.
 */
package com.zalvabex.truck.station.detail

import com.zalvabex.truck.model.Station

interface StationSelectionListener {
    fun onStationSelected(station: Station)
    fun onRefresh()
}

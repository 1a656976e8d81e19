/*
 * Inputs that drive the station panel: a new location, a filter change, and requests to collapse,
 * show or hide it.
 */
package com.zalvabex.truck.station.detail

import android.location.Location
import com.zalvabex.truck.model.filter.StationFilter

interface StationPanelCallback {
    fun onLocationChanged(location: Location?)
    fun onPanelCollapsed()
    fun onPanelShown()
    fun onPanelHidden()
    fun onFilterChanged(value: StationFilter?)
}

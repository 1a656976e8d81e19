package com.zalvabex.truck.view.contract

import com.zalvabex.truck.model.Station

/**
 * Station detail view
 *
 */
interface StationDetailView : BaseScreenView {

    /**
     * Shows the station detail screen
     *
     * @param station the selected station
     */
    fun showStationDetail(station: Station)
}

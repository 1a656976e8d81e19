/*
 * A base screen that can show the station list or a single station.
 */
package com.zalvabex.truck.view.contract

import com.zalvabex.truck.model.Station

interface StationSelectionView : BaseScreenView{

    fun showStationList()
    fun showStation(station: Station)
}

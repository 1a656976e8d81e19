/*
 * Turns a possibly null station into display text for a list item and forwards clicks. Tapping the
 * item reports the station to the selection listener, and the details button asks the listener to
 * refresh.
 */
package com.zalvabex.truck.station.detail

import android.view.View
import androidx.databinding.BaseObservable
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.util.Logger

class StationItemModel(private val station: Station?,
                       private val listener: StationSelectionListener?) : BaseObservable() {

    val groupName: String?
    val address: String?
    private val city: String?
    private val country: String?
    val locationText: String
    val logo: String?

    val cityText: String get() = if (city.isNullOrBlank()) "" else "$city,"

    val countryText: String get() = if (country.isNullOrBlank()) "" else country

    init {
        groupName = station?.groupName
        address = station?.address
        city = station?.city
        country = station?.country
        // Must come after city and country are assigned, since cityText and countryText read them.
        locationText = "$cityText $countryText"
        logo = station?.logo
    }

    fun onItemClick(view: View) {
        // Ignored while the station is null.
        station?.let { listener?.onStationSelected(it) }
    }

    /**
     * Does not depend on the station; it works even when the station is null.
     */
    fun onDetailsClick(view: View) {
        listener?.onRefresh()
    }

    companion object {
        private val LOG = Logger.forClass(StationItemModel::class.java)
    }
}

/*
 * Builds a StationDetailViewModel for a ViewModelProvider, passing on the resources, the station
 * and the three mode flags it was given.
 */
package com.zalvabex.truck.station.detail

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalvabex.truck.model.Station

class StationDetailViewModelFactory(private val resources: Resources?,
                                    private val station: Station?,
                                    private val compact: Boolean = false,
                                    private val refuelEnabled: Boolean = true,
                                    private val toggleable: Boolean = true) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and a StationDetailViewModel is always built; the cast is
        // unchecked, so callers must request that class.
        @Suppress("UNCHECKED_CAST")
        return StationDetailViewModel(resources, station, compact, refuelEnabled, toggleable) as T
    }
}

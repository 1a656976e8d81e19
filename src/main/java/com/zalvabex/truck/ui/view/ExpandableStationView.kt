/*
 * Station panel that inflates its binding at construction and attaches a StationDetailViewModel
 * once a station is assigned. The listener is passed to that view model whenever either the
 * listener or the station is set, so the two may be set in either order.
 */
package com.zalvabex.truck.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.zalvabex.truck.binding.StationViewBinding
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.station.detail.StationActionListener
import com.zalvabex.truck.station.detail.StationDetailViewModel
import com.zalvabex.truck.station.detail.StationDetailViewModelFactory
import com.zalvabex.truck.util.Logger

class ExpandableStationView(context: Context, attrs: AttributeSet?) : BindingFrameLayout(context, attrs) {

    /**
     * Each assignment, null included, goes through initViewModel, which pushes the station into
     * the view model's observable.
     */
    var station: Station? = null
        set(value) {
            field = value
            initViewModel(field)
        }
    var authorized = false
    var listener: StationActionListener? = null
        set(value) {
            field = value
            viewModel?.setListener(field)
        }
    var refuelNotForbidden = true

    var viewModel: StationDetailViewModel? = null

    init {
        binding = StationViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The view model is kept in the activity's store, so views in one activity share a single
     * instance, and the factory's station, authorized and refuelNotForbidden are used only when it
     * is first created. Set both flags before the first station. The context must be a
     * FragmentActivity or the cast fails.
     */
    private fun initViewModel(station: Station?) {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(
                (context as FragmentActivity),
                StationDetailViewModelFactory(context.resources, station, authorized, refuelNotForbidden)
            ).get(StationDetailViewModel::class.java)
            (binding as StationViewBinding).viewModel = viewModel
        }
        viewModel?.getStationObservable()?.set(station)
        viewModel?.setListener(listener)
    }

    companion object {
        private val logger = Logger.forClass(ExpandableStationView::class.java)
    }

}

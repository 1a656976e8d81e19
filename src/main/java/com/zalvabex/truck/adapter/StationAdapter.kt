/*
 * Lists stations as expandable rows. Each StationDetailViewModel gets this adapter as its
 * listener, so row events pass through here, where they are used to track the single expanded
 * station before being forwarded to the outer listener. selectedStationId holds that station's id,
 * and onBindViewHolder and highlightSelectedStation reapply it after the rows change.
 * updateStations diffs the new list against a snapshot of the old one before replacing stations.
 */
package com.zalvabex.truck.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.binding.StationItemBinding
import com.zalvabex.truck.diffutil.StationFavouriteDiff
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.station.detail.StationActionListener
import com.zalvabex.truck.station.detail.StationDetailViewModel
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoObservable
import io.reactivex.Observable

class StationAdapter(
        private val listener: StationActionListener,
        private val adapterListener: Callback
) : RecyclerView.Adapter<StationViewHolder>(), StationActionListener {

    companion object {
        private val log = Logger.forClass(StationAdapter::class.java)
    }

    private var stations = mutableListOf<StationDetailViewModel>()
    /**
     * -111 means that no station is expanded.
     */
    private var selectedStationId = -111

    /**
     * Positions are renumbered after removal so later rows report their new indices. An empty list
     * triggers adapterListener.onRetry.
     */
    private fun removeStation(position: Int) {
        stations.removeAt(position)
        notifyItemRemoved(position)
        updatePositions()
        if (stations.isEmpty()) {
            adapterListener.onRetry()
        }
    }

    private fun updatePositions() {
        stations.forEachIndexed { index, stationDetailViewModel ->
            stationDetailViewModel.setPosition(index)
        }
    }

    private fun highlightSelectedStation() {
        stations.find {
            it.station!!.id == selectedStationId
        }?.let {
            it.expanded.set(true)
        }
    }

    override fun onStationUpdated(expanded: Boolean, position: Int, station: Station) {
        // Expanding station 7 while station 5 is selected collapses 5 and sets selectedStationId
        // to 7, and collapsing clears it to -111. If the station is not in the list, the id also
        // falls back to -111.
        if (selectedStationId != -111 && expanded) {
            //unhighlight old selected station
            stations.find {
                it.station!!.id == selectedStationId
            }?.let {
                it.expanded.set(false)
            }
        }
        if (expanded) {
            selectedStationId = stations.find {
                it.station!!.id == station.id
            }?.station?.id ?: -111
        } else {
            selectedStationId = -111
        }
        listener.onStationUpdated(expanded, position, station)
    }

    /**
     * Only the station is forwarded, and callback is not passed on.
     */
    override fun onRefuelStarted(station: Station, callback: (() -> Unit)?) {
        listener.onRefuelStarted(station)
    }

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        // Sets expanded from selectedStationId on every bind, so a recycled row does not keep
        // another station's expanded state.
        val viewModel = stations[holder.adapterPosition]
        viewModel.setListener(this)
        viewModel.expanded.set(selectedStationId == viewModel.station!!.id)
        holder.binding.viewModel = viewModel
    }

    override fun getItemCount(): Int = stations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val context = parent.context!!
        val binding = StationItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return StationViewHolder(binding)
    }

    override fun onStationRemoved(station: Station, position: Int) {
        listener.onStationRemoved(station, position)
        // A favourite stays in the list after its removal is reported. A null favourite flag
        // throws here.
        if (!station.favourite!!) {
            removeStation(position)
            selectedStationId = -111
        }
    }

    @SuppressLint("CheckResult")
    fun updateStations(newStations: MutableList<StationDetailViewModel>) {
        // The old list is copied because stations is cleared and refilled when the result arrives,
        // while the diff must compare against the old contents.
        val oldStations = mutableListOf<StationDetailViewModel>()
        oldStations.addAll(stations)
        Observable.just(newStations)
                .flatMap({ viewModels ->
                    Observable.fromCallable {
                        DiffUtil.calculateDiff(StationFavouriteDiff(viewModels, oldStations))
                    }
                }, { filteredItems, diffResult ->
                    Pair(filteredItems, diffResult)
                })
                .applyIoObservable()
                .subscribe { result ->
                    this.stations.clear()
                    this.stations.addAll(result.first)
                    // This runs before the dispatch, so the selected station is expanded again and
                    // the positions match the new order.
                    highlightSelectedStation()
                    updatePositions()
                    result.second.dispatchUpdatesTo(this)
                }
    }

    override fun onStationClicked(station: Station) {
        listener.onStationClicked(station)
    }

    override fun onStationLongPressed(station: Station) =
            listener.onStationLongPressed(station)
}

/*
 * Lists stations for a RecyclerView, with a loading row at the end while more pages are fetched.
 * Each row is a StationDetailViewModel; one whose station is null is the loading row, view type 2,
 * and every other row is type 1. Rows get this adapter as their listener, so their callbacks pass
 * through here to the optional outer listener, and onStationUpdated keeps at most one station
 * expanded. setItems replaces the list and then refreshFavourites loads favourite IDs from the
 * repository, marks matching stations and hands the rows to updateStations, which computes a
 * DiffUtil result through Rx, swaps in the list, renumbers the rows and dispatches the changes.
 */
package com.zalvabex.truck.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.binding.PaginateProgressItemBinding
import com.zalvabex.truck.binding.StationItemBinding
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.station.detail.StationActionListener
import com.zalvabex.truck.station.detail.StationDetailViewModel
import com.zalvabex.truck.diffutil.StationFavouriteDiff
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoFlowable
import com.zalvabex.truck.util.applyIoObservable
import io.reactivex.Observable

class StationAdapter2(
    private val listener: StationActionListener?,
    private val stationRepository: StationRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StationActionListener {
    /**
     * Index of the row last reported as able to refuel, or -1 when there is none.
     */
    private var selectedPosition: Int = -1
    var viewModels: MutableList<StationDetailViewModel> = mutableListOf()
    /**
     * Station IDs from the repository's favourites, checked again whenever a station row is bound.
     */
    private val favouriteIds = mutableListOf<Int>()

    companion object {
        val logger = Logger.forClass(StationAdapter2::class.java)
    }

    /**
     * Set position to every item,
     * position of some item can be changed when fetching new data
     */
    private fun updatePositions() {
        // Called after any change that can shift rows, so each view model's stored index matches
        // its adapter position.
        viewModels.forEachIndexed { index, stationDetailViewModel ->
            stationDetailViewModel.setPosition(index)
        }
    }

    override fun onRefuelStarted(station: Station, callback: (() -> Unit)?) {
        // The callback argument is not passed on.
        listener?.onRefuelStarted(station)
    }

    override fun onStationUpdated(canRefuel: Boolean, position: Int, station: Station) {
        //hide last item because it is the only one we can show
        if (selectedPosition != -1 && canRefuel && selectedPosition != position) {
            viewModels.getOrNull(selectedPosition)?.expanded?.set(false)
        }

        selectedPosition = position
        if (!canRefuel) {
            selectedPosition = -1
        }

        listener?.onStationUpdated(canRefuel, position, station)
    }

    override fun onStationRemoved(station: Station, position: Int) {
        listener?.onStationRemoved(station, position)
    }

    fun showProgress() {
        // An empty list gets no loading row; the placeholder has no station, so getItemViewType
        // treats it as type 2.
        if (viewModels.isNotEmpty()) {
            viewModels.add(StationDetailViewModel(null, null))
            notifyItemInserted(viewModels.size - 1)
        }

    }

    fun removeProgress() {
        // This is -1 for an empty list, which skips the lookup; only a trailing loading row is
        // ever removed.
        val position = viewModels.size - 1
        if (position != -1) {
            // 2 is the view type of the progress item
            if (getItemViewType(position) == 2) {
                viewModels.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    /**
     * Append items on already existed
     */
    fun appendItems(items: MutableList<StationDetailViewModel>) {
        val previousCount = viewModels.size
        // Inserting at previousCount appends; with 20 rows and 10 new ones, rows 20 to 29 are
        // reported inserted and all 30 are renumbered.
        viewModels.addAll(previousCount, items)

        val insertCount = items.size
        updatePositions()
        notifyItemRangeInserted(previousCount, insertCount)
    }

    /**
     * Replace all current items with new list
     */
    fun setItems(items: MutableList<StationDetailViewModel>) {
        val previousItemCount = viewModels.size
        viewModels.clear()
        // Removal of the old rows is reported before the new rows are added and reported as
        // inserted.
        notifyItemRangeRemoved(0, previousItemCount)

        viewModels.addAll(items)

        notifyItemRangeInserted(0, viewModels.size)
        // Positions for the new rows are renumbered later, once refreshFavourites reaches
        // updateStations.
        refreshFavourites()
    }

    //Recalculates the diff against the current items and dispatches it to this adapter
    @SuppressLint("CheckResult")
    fun updateStations(
        stations: MutableList<StationDetailViewModel>) {
        // A snapshot of the rows now shown, used as one side of the diff, because viewModels
        // itself is refilled in the subscriber.
        val currentItems = ArrayList(viewModels)
        Observable.just(stations)
            .flatMap({ viewModels: MutableList<StationDetailViewModel> ->
                Observable.fromCallable {
                    DiffUtil.calculateDiff(
                        StationFavouriteDiff(viewModels, currentItems),
                        true
                    )
                }
            }, { viewModels: MutableList<StationDetailViewModel>,
                 diffResult: DiffUtil.DiffResult ->
                Pair(viewModels, diffResult)
            })
            .applyIoObservable()
            .subscribe { (stations, diffResult) ->
                viewModels.clear()
                // The list is refilled before the diff is dispatched, so the notifications match
                // the new contents; the subscription is not kept.
                viewModels.addAll(stations)
                updatePositions()
                diffResult.dispatchUpdatesTo(this)
            }
    }

    //Do all required stuff via DiffUtil
    @SuppressLint("CheckResult")
    fun refreshFavourites() {
        stationRepository.getFavouriteStationIds()
                .applyIoFlowable()
                .subscribe({ stationsIds ->
                    favouriteIds.clear()
                    // The ID set is rebuilt from each emission, so stations no longer in the
                    // favourites drop out.
                    favouriteIds.addAll(stationsIds)

                    val currentStations = ArrayList(viewModels)

                    currentStations.forEach {
                        // Loading rows have no station and are skipped.
                        val station = it.station ?: return@forEach
                        val isFavourite = favouriteIds.contains(station.id)
                        // Both the station flag and the observable state are set, including to
                        // false, which onBindViewHolder never does.
                        station.favourite = isFavourite
                        it.favouriteState.set(isFavourite)
                    }
                    // Runs the diff and dispatch with the updated rows.
                    updateStations(currentStations)
                }, {
                    // Failures are only logged; favouriteIds and the rows keep their previous
                    // state.
                    logger.logError("updateFavoritesIds: exception - ${it.localizedMessage}")
                })
    }

    // 1 is a station item, 2 is the progress item
    override fun getItemViewType(position: Int): Int {
        // A row with a station is type 1; any other row is the loading row, type 2.
        return viewModels[position].station?.let {
            1
        } ?: 2
    }

    override fun getItemId(position: Int): Long {
        // The stable ID is the station's uid.
        val station = viewModels[position].station!!
        return station.uid!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 2 gets the station layout.
        return if (viewType != 2) {
            val binding: StationItemBinding =
                StationItemBinding.inflate(inflater, parent, false)
            StationViewHolder(binding)

        } else {
            val binding: PaginateProgressItemBinding =
                PaginateProgressItemBinding.inflate(
                    inflater, parent, false
                )
            ProgressViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (1 == getItemViewType(position)) {
            // Reads the row by holder.adapterPosition rather than by the position argument.
            val stationDetailViewModel = viewModels[holder.adapterPosition]
            // Routes the row's callbacks through this adapter's overrides.
            stationDetailViewModel.setListener(this)

            val station = stationDetailViewModel.station!!
            // Only sets the favourite to true here; clearing it is left to refreshFavourites.
            if (favouriteIds.contains(station.id)) {
                station.favourite = true
                stationDetailViewModel.favouriteState.set(true)
            }

            val binding: StationItemBinding = (holder as StationViewHolder).binding
            binding.setViewModel(stationDetailViewModel)
        }
    }

    /**
     * Click and long press are forwarded unchanged to the outer listener, if there is one.
     */
    override fun onStationClicked(station: Station) {
       listener?.onStationClicked(station)
    }

    override fun onStationLongPressed(station: Station) {
        listener?.onStationLongPressed(station)
    }


    inner class StationViewHolder(val binding: StationItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ProgressViewHolder(private val binding: PaginateProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}

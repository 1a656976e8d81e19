/*
 * Matches stations by id for DiffUtil and, separately, lists stations present only in the new list
 * or only in the old list. The new list is the first constructor argument.
 */
package com.zalvabex.truck.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.zalvabex.truck.model.Station

class StationListDiff(private val newStations: List<Station>, private val oldStations: List<Station>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldStations.size
    }

    override fun getNewListSize(): Int {
        return newStations.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldStations[oldItemPosition].id == newStations[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents always compare equal, so DiffUtil reports moves, inserts and removals but never
        // content changes.
        return true
    }

    val addedStations: List<Station>
        get() {
            val addedStations = ArrayList<Station>()
            for (station in newStations) {
                // contains relies on Station's equality, and each getter call rebuilds its list by
                // scanning both lists.
                if (!oldStations.contains(station)) {
                    addedStations.add(station)
                }
            }
            return addedStations
        }

    val removedStations: List<Station>
        get() {
            val removedStations = ArrayList<Station>()
            for (station in oldStations) {
                if (!newStations.contains(station)) {
                    removedStations.add(station)
                }
            }
            return removedStations
        }
}

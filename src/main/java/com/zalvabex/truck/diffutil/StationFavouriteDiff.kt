/*
 * Lets DiffUtil match station-detail rows by station id and rebind a row when its favourite flag
 * or expanded state changes; the new list is passed first.
 */
package com.zalvabex.truck.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.zalvabex.truck.station.detail.StationDetailViewModel

class StationFavouriteDiff(private val newItems: List<StationDetailViewModel>, private val oldItems: List<StationDetailViewModel>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The progress item (null station) matches only another progress item.
        return oldItems[oldItemPosition].station?.id == newItems[newItemPosition].station?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int,
                                    newItemPosition: Int): Boolean {
        // For two rows without a station, the id and favourite checks both compare nulls and pass,
        // so only the expanded flag decides.
        return oldItems[oldItemPosition].station?.id == newItems[newItemPosition].station?.id && oldItems[oldItemPosition].station?.favourite == newItems[newItemPosition].station?.favourite && oldItems[oldItemPosition].expanded == newItems[newItemPosition].expanded
    }
}

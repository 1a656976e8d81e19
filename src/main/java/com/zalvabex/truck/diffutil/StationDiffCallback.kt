/*
 * Lets DiffUtil match station rows by station id and decide whether a row's shown distance
 * changed, comparing distances more coarsely as they grow. The new list is the first constructor
 * argument.
 */
package com.zalvabex.truck.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.zalvabex.truck.station.detail.StationDetailViewModel
import com.zalvabex.truck.util.Logger
import kotlin.math.roundToInt

class StationDiffCallback(private val newItems: List<StationDetailViewModel>, private val oldItems: List<StationDetailViewModel>) : DiffUtil.Callback() {


    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        return oldItems[oldItemPosition].station?.id == newItems[newItemPosition].station?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        var oldDistance = oldItems[oldItemPosition].station?.distance
        var newDistance = newItems[newItemPosition].station?.distance
        var equal = false

        // A missing station or distance always reports changed contents, so the row is rebound.
        if (oldDistance == null || newDistance == null) return false

        // Values of 150 and 199 count as equal; 180 against 250 falls to the next branch and
        // compares 180 with 250.
        if (oldDistance < 200f && newDistance < 200f) {
            equal = true
        } else if (oldDistance < 1000f && newDistance < 1000f) {
            logger.logDebug("areContentsTheSame: old int - ${oldDistance.roundToInt()}; new int - ${newDistance.roundToInt()}; boolean - ${oldItems[oldItemPosition].station!!.id == newItems[newItemPosition].station!!.id && oldDistance.roundToInt()==newDistance.roundToInt()}")
            equal = oldDistance.roundToInt() == newDistance.roundToInt()
        } else {
            // Dividing by 1000 compares whole thousands: 1499 and 1501 become 1.499 and 1.501,
            // rounding to 1 and 2, so they differ.
            oldDistance /= 1000
            newDistance /= 1000
            logger.logDebug("areContentsTheSame: KM - old int - ${oldDistance.roundToInt()}; new int - ${newDistance.roundToInt()}; boolean - ${oldItems[oldItemPosition].station!!.id == newItems[newItemPosition].station!!.id && oldDistance.roundToInt()==newDistance.roundToInt()}")
            equal = oldDistance.roundToInt() == newDistance.roundToInt()
        }

        // The station is non-null here because a null station gave a null distance and returned
        // earlier.
        return oldItems[oldItemPosition].station!!.id == newItems[newItemPosition].station!!.id && equal
    }

    companion object {

        private val logger = Logger.forClass(StationDiffCallback::class.java)
    }
}

/*
 * Lets DiffUtil match truck rows by id and rebind one only when its license plate or claim
 * permission changes; the new list is the first constructor argument.
 */
package com.zalvabex.truck.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.zalvabex.truck.model.Truck

class TruckDiffCallback(private val newItems: List<Truck>, private val oldItems: List<Truck>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int,
                                    newItemPosition: Int): Boolean {

        // Changes to any other truck field leave the row as it is.
        return oldItems[oldItemPosition].licensePlate == newItems[newItemPosition].licensePlate &&
                oldItems[oldItemPosition].claimAllowed == newItems[newItemPosition].claimAllowed
    }


}

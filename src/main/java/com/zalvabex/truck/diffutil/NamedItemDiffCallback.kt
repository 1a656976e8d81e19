/*
 * Lets DiffUtil match station-property rows by property id and treat a row as unchanged while its
 * name stays equal; the new list comes first in the constructor.
 */
package com.zalvabex.truck.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.zalvabex.truck.viewmodel2.StationPropertyViewModel

class NamedItemDiffCallback(private val newItems: List<StationPropertyViewModel>, private val oldItems: List<StationPropertyViewModel>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].property.id == newItems[newItemPosition].property.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Changes other than the name produce no content update.
        return oldItems[oldItemPosition].name == newItems[newItemPosition].name
    }
}

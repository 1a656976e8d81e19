/*
 * RecyclerView adapter for trucks with a single selection. The selection is held as a truck
 * object, not an index, and its position is found again with indexOf on each lookup, so it follows
 * an equal truck across list updates. A click redraws the old and new selected rows and reports
 * the truck to the listener. updateTrucks diffs the new list against the current one, replaces it,
 * and can move the selection as well.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.diffutil.TruckDiffCallback
import com.zalvabex.truck.binding.TruckBaseBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.util.Logger

class TruckAdapter(
    private val truckSelectionListener: TruckSelectionListener
) : RecyclerView.Adapter<TruckAdapter.TruckViewHolder>() {

    companion object {
        private val logger = Logger.forClass(TruckAdapter::class.java)
    }

    private var selectedTruck: Truck? = null
    private val trucks = mutableListOf<Truck>()

    fun getSelectedTruck(): Truck? = trucks.getOrNull(getSelectedPosition())

    /**
     * Returns -1 when nothing is selected or when no equal truck is in the current list.
     */
    fun getSelectedPosition(): Int = trucks.indexOf(selectedTruck)

    override fun onBindViewHolder(holder: TruckViewHolder, position: Int) {
        val truck = trucks[position]
        holder.bind(truck, position)
        holder.binding.root.setOnClickListener {
            // The old position is read before the selection changes, so that row can be redrawn
            // without its highlight.
            val selectedPosition = getSelectedPosition()
            selectedTruck = truck
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition)
            }
            notifyItemChanged(holder.adapterPosition)
            truckSelectionListener.onTruckSelected(truck)
        }
    }

    override fun getItemCount(): Int = trucks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TruckViewHolder {
        val binding: TruckBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.truck_item_layout, parent, false)
        return TruckViewHolder(binding)
    }

    fun updateTrucks(
        newTrucks: List<Truck>,
        truck: Truck? = null,
        callback: (() -> Unit)? = null
    ) {
        val previousTruck = selectedTruck
        if (truck != null) {
            selectedTruck = truck
        }
        // The diff is worked out before the list is replaced, because it needs the current
        // contents.
        val diffResult = DiffUtil.calculateDiff(TruckDiffCallback(newTrucks, trucks))
        trucks.clear()
        trucks.addAll(newTrucks)
        diffResult.dispatchUpdatesTo(this)
        // Rows the diff does not report as changed are not rebound. So when the selection moves to
        // another truck, both affected rows are notified here by hand.
        if (truck != null && truck != previousTruck) {
            // With no earlier selection, indexOf(null) returns -1 and no notify happens.
            val previousPosition = trucks.indexOf(previousTruck)
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition)
            }
            val selectedPosition = getSelectedPosition()
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition)
            }
        }
        callback?.invoke()
    }

    inner class TruckViewHolder(val binding: TruckBaseBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(truck: Truck, position: Int) {
            // Selection is decided by position, so only the row at the selected truck's index is
            // highlighted.
            binding.root.isSelected = getSelectedPosition() == position
            // A null claimAllowed counts as allowed. Trucks that may not be claimed are both
            // disabled and not clickable.
            binding.root.isEnabled = truck.claimAllowed ?: true
            binding.root.isClickable = truck.claimAllowed ?: true
            binding.truck = truck
        }

    }

}

/*
 * Shows station properties as a checkable list and keeps track of the ones the user has picked.
 * addItem builds one StationPropertyViewModel per property, marks those found in the given
 * selection, seeds selectedProperties with them and puts checked rows first. Each bound row stores
 * its position in its view model and toggles itself on click, adding or removing its property in
 * selectedProperties, which getSelectedList hands back. toggleSelected unchecks every checked row
 * and empties the selection, while clearItems drops the rows but leaves the selection unchanged.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.binding.CheckedItemBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.filter.StationProperty
import com.zalvabex.truck.viewmodel2.StationPropertyViewModel
import com.zalvabex.truck.util.Logger

class PropertyAdapter : RecyclerView.Adapter<PropertyAdapter.PropertyViewHolder>() {
    /**
     * Properties currently picked; filled by addItemOnInit on load and by row clicks, and emptied
     * only by toggleSelected.
     */
    private val selectedProperties: MutableList<StationProperty> = mutableListOf()
    /**
     * Row view models in display order, replaced as a whole by addItem.
     */
    private var items: MutableList<StationPropertyViewModel> = mutableListOf()

    companion object {
        private val logger = Logger.forClass(PropertyAdapter::class.java)
    }

    /**
     * Handles the initial selection state of the properties.
     * If the network is already in the list of selected networks, adds it to the [selectedProperties] list.
     * @param network The station network to check.
     * @param selectedNetworks The list of selected station networks.
     */
    private fun addItemOnInit(
        network: StationProperty,
        selectedNetworks: List<StationProperty>
    ) {
        // Skips properties already held, so repeated loads of the same selection add no
        // duplicates.
        if (selectedNetworks.contains(network) && !selectedProperties.contains(network)) {
            selectedProperties.add(network)
        }
    }

    /**
     * Adds a list of station properties to the adapter and sorts them based on their selection status.
     * @param stationNetworks The list of all available station networks.
     * @param selected The list of previously selected station networks.
     */
    fun addItem(stationNetworks: List<StationProperty>, selected: List<StationProperty>) {
        if (stationNetworks.isEmpty()) {
            logger.logWarning("add All Items: List of station properties is empty")
            return
        }

        // sortedBy on !isChecked puts false (checked) before true and keeps input order within
        // each group, so [A unchecked, B checked, C unchecked] shows as [B, A, C].
        items = stationNetworks.map { network ->
            val viewModel = StationPropertyViewModel(network)
            viewModel.isChecked = selected.contains(network)
            addItemOnInit(network, selected)
            viewModel
        }.sortedBy {
            !it.isChecked
        }.toMutableList()

        notifyDataSetChanged()
    }

    fun toggleSelected() {
        // Only checked rows are flipped, so this unchecks all of them; each is redrawn at the
        // position it stored when it was last bound.
        items.filter {
            it.isChecked
        }.onEach {
            it.isChecked = !it.isChecked
            notifyItemChanged(it.position)
        }
        selectedProperties.clear()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getSelectedList(): List<StationProperty> {
        // Returns the backing list itself, so the caller also sees later clicks and clears.
        return selectedProperties
    }

    override fun onBindViewHolder(holder: PropertyViewHolder, position: Int) {
        val viewModel = items[position]
        holder.bind(viewModel, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: CheckedItemBinding = DataBindingUtil.inflate(
            inflater, R.layout.property_item_layout, parent,
            false
        )
        return PropertyViewHolder(binding)
    }

    inner class PropertyViewHolder(private val binding: CheckedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(stationPropertyViewModel: StationPropertyViewModel, position: Int) {
            // Stored so toggleSelected can redraw this row by its position.
            stationPropertyViewModel.position = position
            binding.setViewModel(stationPropertyViewModel)
            binding.checkedText.setTypeface(
                androidx.core.content.res.ResourcesCompat.getFont(
                    binding.checkedText.getContext(),
                    R.font.app_font
                )
            )

            // The listener uses the position captured at bind time for its redraw, and keeps
            // selectedProperties in step with the check state.
            binding.root.setOnClickListener {
                stationPropertyViewModel.isChecked = !stationPropertyViewModel.isChecked
                notifyItemChanged(position)
                updateSelection(stationPropertyViewModel)
            }
        }

        private fun updateSelection(viewModel: StationPropertyViewModel) {
            if (viewModel.isChecked) {
                selectedProperties.add(viewModel.property)
            } else {
                selectedProperties.remove(viewModel.property)
            }
        }
    }
}

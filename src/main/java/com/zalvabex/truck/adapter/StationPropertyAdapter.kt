/*
 * Backs a RecyclerView of checkable station properties, holding the row view models in items and
 * the chosen properties in selectedItems. A whole list arrives through submitItems. It builds the
 * rows either around a given selection or from search results, computes a DiffUtil diff inside an
 * Observable, then swaps the rows and dispatches the diff. appendPage merges further pages onto
 * the end. Rows whose name is null render as progress rows (view type 2), which addProgressItem
 * and removeProgressItem add and remove. A row click flips isChecked on its view model and
 * toggleSelected mirrors that into selectedItems, so the two must always change together.
 */
package com.zalvabex.truck.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.binding.CheckedItemBinding
import com.zalvabex.truck.binding.PaginateProgressItemBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.filter.Address
import com.zalvabex.truck.model.filter.StationProperty
import com.zalvabex.truck.diffutil.NamedItemDiffCallback
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.ThreadSchedulers
import com.zalvabex.truck.viewmodel2.StationPropertyViewModel
import io.reactivex.Observable

class StationPropertyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val logger = Logger.forClass(StationPropertyAdapter::class.java)
    }

    /**
     * Row view models in display order; appendPage replaces the list, while submitItems refills it
     * in place.
     */
    private var items: MutableList<StationPropertyViewModel> = mutableListOf()
    /**
     * Properties the user has chosen, kept in step with each row's isChecked by toggleSelected,
     * clearSelection and the build methods.
     */
    private val selectedItems: MutableSet<StationProperty> = mutableSetOf()

    fun addProgressItem() {
        // do not add progress if items list is empty
        if (items.isNotEmpty()) {
            // Placeholder row whose view model feeds getItemViewType; removeProgressItem takes it
            // off again only if the last row reports type 2.
            items.add(StationPropertyViewModel(Address(0, null)))
            notifyItemInserted(items.size - 1)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Type 1 is a checkable property row and type 2 (null name) is a progress row;
        // onBindViewHolder, onCreateViewHolder and removeProgressItem rely on these two values.
        return if (items[position].name != null) 1 else 2
    }

    fun clearSelection() {
        // Each checked row is flipped back to unchecked and refreshed at the position that
        // PropertyViewHolder.bind last stored on it.
        items.filter(StationPropertyViewModel::isChecked)
            .forEach {
                it.apply {
                    isChecked = !isChecked
                    notifyItemChanged(position)
                }
            }
        selectedItems.clear()
    }

    fun getSelectedItems(): List<StationProperty> {
        logger.logError("getSelectedItems: selectedItems size - ${selectedItems.size}")
        // Returns a snapshot copy, so later clicks do not change a list the caller already holds.
        return selectedItems.toList()
    }

    @SuppressLint("CheckResult")
    fun submitItems(
        addresses: List<StationProperty>,
        selectedList: List<StationProperty>?,
        onComplete: (() -> Unit)?
    ) {
        // Keeps the current list so the diff can compare it against the rows built below.
        val oldItems = items

        // A non-null selectedList puts the selection at the head of the list; otherwise rows come
        // from the search result and are checked by id against the current selection.
        val newItems = if (selectedList != null) {
            buildSelectedList(addresses, selectedList)
        } else {
            buildSearchList(addresses)
        }

        val observable = Observable.just(newItems)
            .flatMap({
                Observable.fromCallable {
                    DiffUtil.calculateDiff(NamedItemDiffCallback(it, oldItems), true)
                }
            }, { newList: List<StationPropertyViewModel>, diffResult: DiffUtil.DiffResult ->
                Pair(newList, diffResult)
            })

        ThreadSchedulers.applyIoObservable(observable)
            .subscribe({ pair ->
                with(items) {
                    // The contents are swapped before dispatchUpdatesTo so the notified positions
                    // match the rows RecyclerView will read.
                    clear()
                    addAll(pair.first)
                }
                val diff = pair.second
                diff.dispatchUpdatesTo(this)
                // onComplete runs only after the diff has been dispatched.
                onComplete?.invoke()
            })
    }

    fun appendPage(newItemPortion: List<StationProperty>?) {
        newItemPortion?.let {
            val oldSize = items.size
            // Entries equal to existing ones are dropped by the set in buildPaginatedList. The
            // notified count is only the rows actually added.
            items = buildPaginatedList(it)
            // For example, with 50 rows and a page of 50 of which 3 equal existing rows, items
            // grows to 97 and the 47 rows from position 50 onward are announced.
            val newSize = items.size - oldSize
            notifyItemRangeInserted(oldSize, newSize)
        } ?: logger.logWarning("onPagination: newItemPortion is null!")
    }

    private fun selectIfInList(property: StationProperty, list: List<StationProperty>) {
        if (list.contains(property) && !selectedItems.contains(property)) {
            selectedItems.add(property)
        }
    }

    /**
     * Matches by id rather than by equality, so a new StationProperty instance from a search still
     * counts as selected.
     */
    private fun selectIfIdInList(property: StationProperty, list: List<Int>) {
        val id = property.id
        if (list.contains(id) && !selectedItems.contains(property)) {
            selectedItems.add(property)
        }
    }

    private fun buildSelectedList(
        newItems: List<StationProperty>?,
        selectedList: List<StationProperty>
    ): MutableList<StationPropertyViewModel> {
        val selectedSet = mutableSetOf<StationPropertyViewModel>()
        // Every passed selection becomes a checked row at the top and is recorded in
        // selectedItems.
        val addressViewModels = selectedList
            .map { StationPropertyViewModel(it) }
            .onEach { it.isChecked = true }
            .onEach { selectIfInList(it.property, selectedList) }
        selectedSet.addAll(addressViewModels)
        logger.logInfo("prepareAddressListWithSelected: selected - ${selectedSet.size}")

        val others = newItems?.map(::StationPropertyViewModel)?.toList() ?: listOf()
        logger.logWarning("prepareAddressListWithSelected: size of others (must be equal to 50) - ${newItems?.size}")

        // mutableSetOf keeps insertion order, so an incoming item equal to a selected one is
        // dropped and its checked copy stays in front.
        selectedSet.addAll(others)
        logger.logWarning("prepareAddressListWithSelected: full size - ${selectedSet.size}")

        return selectedSet.toMutableList()
    }

    private fun buildSearchList(newItems: List<StationProperty>?): MutableList<StationPropertyViewModel> {
        val selectedPropertyIds = selectedItems.map { it.id }

        val items = newItems?.map { property ->
            StationPropertyViewModel(property).also { vm ->
                vm.isChecked = selectedPropertyIds.contains(property.id)
                selectIfIdInList(property, selectedPropertyIds)
            }
        }
            ?.sortedWith(SelectedFirstComparator<StationPropertyViewModel>())
            ?.toList()
            ?: listOf()

        logger.logInfo("prepareOnSearchList: viewModels - ${items.size}")

        return items.toMutableList()
    }

    /**
     * It creates new items list from old one and [paginatedPortion]
     */
    private fun buildPaginatedList(paginatedPortion: List<StationProperty>?): MutableList<StationPropertyViewModel> {
        val addressesSet = mutableSetOf<StationPropertyViewModel>()
        // Starts from the current rows so their order is kept and the new page lands after them.
        addressesSet.addAll(this.items)
        logger.logInfo("prepareAddressListWhenPaginated: Size of old address list - ${addressesSet.size};")

        val newItems = paginatedPortion?.map(::StationPropertyViewModel) ?: listOf()
        logger.logDebug("prepareAddressListWhenPaginated: size of new portion of addresses - ${newItems.size};")

        addressesSet.addAll(newItems)
        logger.logError("prepareAddressListWhenPaginated: Size of address list after adding new paginated portion - ${addressesSet.size};")

        return addressesSet.toMutableList()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        // Progress rows need no binding.
        if (1 == itemViewType) {
            val item = items[position]
            with(holder as PropertyViewHolder) { bind(item, adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        return when (itemViewType) {
            // Any type other than 2 gets a checkable property row.
            2 -> ProgressViewHolder(PaginateProgressItemBinding.inflate(inflater, parent, false))
            else -> PropertyViewHolder(
                DataBindingUtil.inflate<CheckedItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.property_item_layout,
                    parent,
                    false
                )
            )
        }
    }

    fun removeProgressItem() {
        val lastItemPosition = items.size - 1
        // A value of -1 means the list is empty; only a trailing progress row is removed.
        if (lastItemPosition != -1 && getItemViewType(lastItemPosition) == 2) {
            items.removeAt(lastItemPosition)
            notifyItemRemoved(lastItemPosition)
        }
    }

    class ProgressViewHolder(private var binding: PaginateProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun toggleSelected(item: StationPropertyViewModel) {
        if (item.isChecked) {
            selectedItems.add(item.property)
        } else {
            selectedItems.remove(item.property)
        }
    }

    inner class PropertyViewHolder(private val binding: CheckedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StationPropertyViewModel, position: Int) {
            // Stored so that clearSelection can refresh this row later.
            item.position = position
            binding.viewModel = item
            binding.checkedText.typeface = ResourcesCompat.getFont(binding.checkedText.context, R.font.app_font)
            binding.root.setOnClickListener {
                // Reads the row at click time through adapterPosition rather than using the bound
                // item, so the click follows the row after diffs move it.
                val address = items[adapterPosition]
                address.isChecked = !address.isChecked
                // The view model goes along as a payload, and then the selection set is updated to
                // match the new checked state.
                notifyItemChanged(adapterPosition, address)

                toggleSelected(address)
            }
        }
    }

    /**
     * Orders checked items before unchecked ones.
     */
    class SelectedFirstComparator<T> : Comparator<T> {
        /**
         * The negated flags put checked rows first because false sorts before true: a checked a
         * against an unchecked b gives a negative result. T must be StationPropertyViewModel or
         * the casts throw.
         */
        override fun compare(a: T, b: T): Int = compareValues(
            !((a as StationPropertyViewModel).isChecked),
            !(b as StationPropertyViewModel).isChecked
        )
    }

}

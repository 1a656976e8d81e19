/*
 * Shows accepted cards as icon rows through data binding. submitCards wraps each card in an
 * AcceptedCardViewModel, diffs the new list against the current one with ItemDiffCallback, and
 * dispatches the changes so only the affected rows rebind.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.binding.IconBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.diffutil.ItemDiffCallback
import com.zalvabex.truck.model.filter.AcceptedCard
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel2.AcceptedCardViewModel

class AcceptedCardRecyclerAdapter(acceptedCards: List<AcceptedCardViewModel> = ArrayList()) : RecyclerView.Adapter<AcceptedCardRecyclerAdapter.ViewHolder>() {

    companion object {
        private val log: Logger = Logger.forClass(AcceptedCardRecyclerAdapter::class.java)
    }

    private var items = acceptedCards

    /**
     * A null list is ignored and the rows stay as they are. The diff is calculated on the calling
     * thread.
     */
    fun submitCards(data: List<AcceptedCard>?) {
        if (data != null) {
            val newItems = data.map { AcceptedCardViewModel(it) }.toList()
            val diff = DiffUtil.calculateDiff(ItemDiffCallback(newItems, items))
            // items is swapped before dispatching, so any rebinding that the dispatch triggers
            // reads the new list.
            items = newItems
            diff.dispatchUpdatesTo(this)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.accepted_card_icon_item, parent, false)
        // If accepted_card_icon_item's generated binding is not an IconBinding, this cast throws a
        // ClassCastException.
        return ViewHolder(binding as IconBinding)
    }

    override fun getItemCount(): Int = items.size


    inner class ViewHolder(private val binding: IconBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(acceptedCardViewModel: AcceptedCardViewModel) {
            binding.viewModel = acceptedCardViewModel
        }
    }

}

/*
 * Lists product items ordered by priority, each wrapped in a ProductItemViewModel and shown
 * through ItemTitleBinding with no click handling. updateProducts sorts, wraps and replaces the
 * backing list, then redraws every row.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.ItemTitleBinding
import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.viewmodel2.ProductItemViewModel

class ProductLimitAdapter(
    private val products: MutableList<ProductItemViewModel> = mutableListOf<ProductItemViewModel>()
) : RecyclerView.Adapter<ProductLimitAdapter.ProductLimitViewHolder>() {

    private fun replaceItems(items: List<ProductItemViewModel>) {
        products.clear()
        products.addAll(items)
        notifyDataSetChanged()
    }

    fun updateProducts(data: List<ProductItem>) {
        // sortedBy is stable and ascending, so priorities 3, 1, 1 come out as 1, 1, 3, with the
        // two 1s kept in their input order.
        val sortedItems = data.asSequence().sortedBy { it.priority }.map { ProductItemViewModel(it) }.toList()
        replaceItems(sortedItems)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductLimitViewHolder, position: Int) {
        // The item is read at holder.adapterPosition rather than at the position argument.
        holder.bind(products[holder.adapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductLimitViewHolder {

        val binding = DataBindingUtil
            .inflate<ItemTitleBinding>(LayoutInflater.from(parent.context), R.layout.limit_product_item, parent, false)
        return ProductLimitViewHolder(binding)
    }

    inner class ProductLimitViewHolder(
        private val binding: ItemTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProductItemViewModel) {
            binding.viewModel = item
            // Applies the new view model to the views during this bind rather than on the next
            // frame.
            binding.executePendingBindings()
        }
    }
}

/*
 * Shows product items as clickable rows, wrapping each ProductItem in a ProductStyleViewModel.
 * updateProducts replaces the whole list and redraws it. Each bind sets a size from the symbol's
 * length, attaches the view model, and reports taps to OnProductClickListener with the underlying
 * ProductItem.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.ValueRowBinding
import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.viewmodel2.ProductStyleViewModel

class ProductAdapter(
    val listener: OnProductClickListener,
    private val products: MutableList<ProductStyleViewModel> = mutableListOf<ProductStyleViewModel>()
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    private fun replaceItems(items: List<ProductStyleViewModel>) {
        products.clear()
        products.addAll(items)
        notifyDataSetChanged()
    }

    fun updateProducts(data: List<ProductItem>) {
        // No sort is applied here, unlike ProductLimitAdapter, so rows keep the caller's order.
        val sortedItems = data.asSequence().map { ProductStyleViewModel(it) }.toList()
        replaceItems(sortedItems)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[holder.adapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = DataBindingUtil.inflate<ValueRowBinding>(
            LayoutInflater.from(parent.context), R.layout.product_item_layout, parent, false)
        return ProductViewHolder(binding)
    }

    inner class ProductViewHolder(private val binding: ValueRowBinding) : RecyclerView.ViewHolder(binding.root) {

        // Longer symbols get a smaller size
        private fun bindSymbol(item: ProductStyleViewModel) {

            // Nothing is assigned when symbol is null.
            item.productItem.symbol?.let {
                // For example "AB" gives product_item_symbol_size, "ABC" gives the less size, and
                // "ABCD" gives the too-less size. The pixel value is stored in labelColor.
                binding.labelColor = when (it.length) {
                    in 0..2 -> binding.root.resources.getDimensionPixelSize(R.dimen.product_item_symbol_size)
                    3 -> binding.root.resources.getDimensionPixelSize(R.dimen.product_item_symbol_less_size)
                    else -> binding.root.resources.getDimensionPixelSize(R.dimen.product_item_symbol_too_less_size)
                }
            }
        }

        fun bind(item: ProductStyleViewModel) {

            bindSymbol(item)
            binding.viewModel = item
            // The listener receives item.productItem, the model captured at bind time, rather than
            // the view model.
            binding.root.setOnClickListener {
                listener.onProductClicked(item.productItem)
            }
            // Applies the pending values to the views during this bind rather than on a later
            // frame.
            binding.executePendingBindings()
        }
    }

    interface OnProductClickListener {
        fun onProductClicked(productItem: ProductItem)
    }
}

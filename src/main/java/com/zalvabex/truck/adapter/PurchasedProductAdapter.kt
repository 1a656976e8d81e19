/*
 * Lists products tagged with a pump index, sorted by ascending priority and wrapped in
 * PumpProductViewModel. updateProducts rebuilds and redraws the whole list. Rows only display
 * their view model and have no click handling.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.DetailsBinding2
import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.viewmodel2.PumpProductViewModel

class PurchasedProductAdapter(
    private val products: MutableList<PumpProductViewModel> = mutableListOf<PumpProductViewModel>()
) : RecyclerView.Adapter<PurchasedProductAdapter.PurchasedProductViewHolder>() {

    private fun replaceItems(items: List<PumpProductViewModel>) {
        products.clear()
        products.addAll(items)
        notifyDataSetChanged()
    }

    fun updateProducts(data: List<ProductItem>, pumpIndex: Int) {
        // Every item in one call gets the same pumpIndex. Showing another pump means calling
        // updateProducts again, which drops the earlier pump's rows.
        val sortedItems = data.asSequence().sortedBy { it.priority }.map { PumpProductViewModel(productItem = it, pumpNumber = pumpIndex) }.toList()
        replaceItems(sortedItems)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: PurchasedProductViewHolder, position: Int) {
        holder.bind(products[holder.adapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchasedProductViewHolder {
        val binding = DataBindingUtil.inflate<DetailsBinding2>(
            LayoutInflater.from(parent.context), R.layout.prepaid_purchased_product_item, parent, false)
        return PurchasedProductViewHolder(binding)
    }

    inner class PurchasedProductViewHolder(
        private val binding: DetailsBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PumpProductViewModel) {
            // No executePendingBindings call follows, unlike the other product adapters, so the
            // views update on the binding's next scheduled pass.
            binding.viewModel = item
        }
    }
}

/*
 * Shows purchased products in a RecyclerView through data binding. submitProducts sorts the
 * incoming items by priority, wraps each one in a ProductItemViewModel and replaces the whole
 * list, which redraws every row. Each holder only sets its binding's view model.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.binding.PartnerInfoBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.viewmodel2.ProductItemViewModel

class PurchasedProductsAdapter(
    private val products: MutableList<ProductItemViewModel> = mutableListOf()
) : RecyclerView.Adapter<PurchasedProductsAdapter.ProductViewHolder>() {

    private fun replaceProducts(list: List<ProductItemViewModel>) {
        products.clear()
        products.addAll(list)
        notifyDataSetChanged()
    }

    fun submitProducts(data: List<ProductItem>) {
        // sortedBy is ascending and stable, so items with equal priority keep their input order.
        // The sequence is evaluated once, by toList.
        val sortedProducts = data.asSequence().sortedBy { it.priority }
        replaceProducts(sortedProducts.map { ProductItemViewModel(it) }.toList())
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // Indexes by holder.adapterPosition rather than the position argument.
        holder.bind(products[holder.adapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        return ProductViewHolder(
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.purchased_product_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int =
        products.size

    inner class ProductViewHolder(
        private val binding: PartnerInfoBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(item: ProductItemViewModel) {
            binding.viewModel = item
        }
    }
}

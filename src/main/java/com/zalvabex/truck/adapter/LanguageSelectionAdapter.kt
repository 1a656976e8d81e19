/*
 * Binds each LanguageViewModel to an inflated LanguageItemBinding row and passes the same listener
 * to every row. The adapter never calls onLanguageSelected itself; it only hands the listener to
 * each binding as clickListener.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.binding.LanguageItemBinding
import com.zalvabex.truck.model.Language
import com.zalvabex.truck.viewholder.BindingViewHolder
import com.zalvabex.truck.viewmodel2.LanguageViewModel

class LanguageSelectionAdapter(
    private val items: List<LanguageViewModel>,
    private val listener: OnLanguageSelectedListener
) : RecyclerView.Adapter<BindingViewHolder>() {

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(language: Language)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val context = parent.context!!
        val inflater = LayoutInflater.from(context)
        val binding = LanguageItemBinding.inflate(inflater, parent , false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Both fields are set on every bind because a recycled holder still carries the previous
        // row's values.
        holder.binding.itemViewModel = items[position]
        holder.binding.clickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

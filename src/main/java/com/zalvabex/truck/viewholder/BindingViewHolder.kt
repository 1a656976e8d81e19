/*
 * Holds a LanguageItemBinding whose root becomes the item view; callers can read the binding but
 * not reassign it.
 */
package com.zalvabex.truck.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.zalvabex.truck.binding.LanguageItemBinding

class BindingViewHolder(binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var binding: LanguageItemBinding = binding
        private set
}

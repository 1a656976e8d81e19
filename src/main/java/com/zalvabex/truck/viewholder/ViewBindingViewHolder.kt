/*
 * Binds a TitledBaseBinding to the given item view. The binding is nullable, so a view without
 * that binding yields null instead of throwing.
 */
package com.zalvabex.truck.viewholder

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalvabex.truck.binding.TitledBaseBinding

class ViewBindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var binding: TitledBaseBinding? = DataBindingUtil.bind<TitledBaseBinding>(itemView)
        private set
}

/*
 * Binds an AbstractTripBinding to an already inflated item view at construction. The !! makes
 * construction throw if the view has no such binding.
 */
package com.zalvabex.truck.viewholder

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalvabex.truck.binding.AbstractTripBinding

class DataBindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var binding: AbstractTripBinding = DataBindingUtil.bind<AbstractTripBinding>(itemView)!!
        private set
}

package com.zalvabex.truck.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.binding.StationItemBinding

/**
 * Keeps a station row's binding so StationAdapter can set its view model.
 */
class StationViewHolder(val binding: StationItemBinding) : RecyclerView.ViewHolder(binding.root)

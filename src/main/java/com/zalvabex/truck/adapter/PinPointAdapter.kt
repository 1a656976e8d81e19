/*
 * Draws one indicator per Boolean in selections and binds each value to
 * BooleanValueBinding.selected. resetSelections sets the count and clears every entry;
 * setSelection changes one entry. Both redraw the whole list. The list starts empty, so
 * resetSelections must run before setSelection, which indexes directly.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.BooleanValueBinding

class PinPointAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selections: MutableList<Boolean> = mutableListOf()

    /**
     * Returns the live list rather than a copy. It reflects later setSelection calls, but
     * resetSelections swaps in a new list that the old reference will not see.
     */
    fun getSelections(): List<Boolean> {
        return selections
    }

    fun resetSelections(size: Int) {
        selections = MutableList(size) { false }
        notifyDataSetChanged()
    }

    /**
     * Keeps the current count and sets every entry to false; with size 0 it stays empty.
     */
    fun clearSelections(){
        resetSelections(selections.size)
    }

    fun setSelection(position: Int, selected: Boolean){
        selections[position] = selected
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.pin_point_item_layout, parent, false)
        return PinPointViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return selections.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PinPointViewHolder).bind(position)
    }

    inner class PinPointViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {

        private val binding: BooleanValueBinding = DataBindingUtil.bind<BooleanValueBinding>(root)!!

        fun bind(position: Int) {
            binding.selected = selections[position]
        }
    }
}

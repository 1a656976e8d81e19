/*
 * Renders a keypad from a list of integer keys and forwards taps to a PinPadListener. setItems
 * replaces the keys and redraws everything. getItemViewType maps each key to a view type,
 * onCreateViewHolder inflates the delete layout for -2 and the digit layout for every other type,
 * and onBindViewHolder casts the holder to match. Digit rows report their value to onDigitClicked;
 * the delete row calls onDeleteClicked.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.binding.LabelBinding2
import com.zalvabex.truck.binding.TitleBinding
import com.zalvabex.truck.util.Logger

class PinPadAdapter(val listener: PinPadListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private val logger = Logger.forClass(PinPadAdapter::class.java)
    }

    private val items: MutableList<Int> = mutableListOf()

    /**
     * Copies the given keys into the adapter's own list, so later changes to the caller's list are
     * not seen until setItems runs again.
     */
    fun setItems(items: List<Int>) {
        this.items.clear()
        this@PinPadAdapter.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }


    // Digits 0..9 share one view type, -2 is the delete key, anything else is unknown
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // For keys [1, 2, -1, -2] the types are 1, 1, -777, -2. Both 1 and -777 fall into the
        // digit branch of onCreateViewHolder, so -1 is bound as a digit.
        return when (item) {
            in 0..9 -> 1
            -2 -> -2
            else -> -777
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        val viewType = this.getItemViewType(i)
        when (viewType) {
            -2 -> (holder as DeleteViewHolder).bindDeleteButton()
            else -> {
                val item = items[i]
                (holder as DigitViewHolder).bindDigit(item)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            -2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.pin_del_item_layout, parent, false)
                DeleteViewHolder(itemView, viewType)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.pin_digit_item_layout, parent, false)
                DigitViewHolder(itemView)
            }
        }
    }

    inner class DeleteViewHolder(
        private val root: View,
        private val viewType: Int
    ) : RecyclerView.ViewHolder(root) {

        private val binding = DataBindingUtil.bind<LabelBinding2>(root)!!

        fun bindDeleteButton() {
            // A DeleteViewHolder is only created for type -2, so this branch is the one that sets
            // the label and the listener.
            when (viewType) {
                -2 -> {
                    binding.label = root.context.getString(R.string.delete_button)
                    root.setOnClickListener { listener.onDeleteClicked() }
                }
            }
        }
    }

    inner class DigitViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {

        private val binding = DataBindingUtil.bind<TitleBinding>(root)!!

        fun bindDigit(digit: Int) {
            binding.text = digit.toString()
            // A negative key such as -1 gets no listener and is hidden while keeping its grid
            // slot. A key like 12 also gets type -777 but is shown and clickable.
            if (digit >= 0) root.setOnClickListener { listener.onDigitClicked(digit) }
            else root.visibility = View.INVISIBLE
        }
    }

    interface PinPadListener {

        fun onDigitClicked(digit: Int)

        fun onDeleteClicked()
    }
}

/*
 * Shows pump numbers in a RecyclerView, listing at most visibleLimit of them until the user
 * expands the list. submitPumps keeps the full list in pumps and copies its first visibleLimit
 * entries into visiblePumps, which is what the adapter counts and draws. It tells listener whether
 * more pumps remain. toggleMorePumps then appends or removes the entries past the limit and
 * reports the opposite state. listener is lateinit and visibleLimit defaults to 0, so both must be
 * set before submitPumps. Tapping a row stores selectedPosition and passes that pump number to
 * listener.
 */
package com.zalvabex.truck.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.binding.PumpControlsLayoutBinding
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.refuel2.PumpSelectionPresenter
import com.zalvabex.truck.viewholder.ViewBindingViewHolder
import java.util.concurrent.CopyOnWriteArrayList

class PumpListAdapter(
    private val viewModel: PumpSelectionPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PumpSelectionListener {
        fun onPumpSelected(pumpNumber: Int)
        fun onMoreStateChanged(status: PumpSelectionPresenter.PumpCountStatus)
    }

    companion object {
        private const val CONTROL_VIEW_TYPE = 1
        private const val PUMP_VIEW_TYPE = 0
    }

    /**
     * Full list of pump numbers; visiblePumps always holds a prefix of it, so an index into
     * visiblePumps gives the same pump in pumps.
     */
    private val pumps: MutableList<Int> = CopyOnWriteArrayList()
    private val visiblePumps: MutableList<Int> = CopyOnWriteArrayList()

    var visibleLimit = 0
    var selectedPosition = -1
    lateinit var listener: PumpSelectionListener

    fun submitPumps(pumpList: List<Int>) {
        pumps.clear()
        visiblePumps.clear()
        // The empty list is announced first, so the range insert at the end starts from zero rows.
        notifyDataSetChanged()
        pumps.addAll(pumpList)
        // Example: 7 pumps with limit 4 shows pumps 0..3, reports MORE_PUMPS and inserts 4 rows; 3
        // pumps show all and report NONE.
        if (pumpList.size <= visibleLimit) {
            visiblePumps.addAll(pumpList)
            listener.onMoreStateChanged(PumpSelectionPresenter.PumpCountStatus.NONE)
        } else {
            visiblePumps.addAll(
                pumpList.subList(0, visibleLimit)
            )
            listener.onMoreStateChanged(PumpSelectionPresenter.PumpCountStatus.MORE_PUMPS)
        }
        notifyItemRangeInserted(0, visiblePumps.size)
    }

    override fun getItemCount() =
        visiblePumps.size

    override fun getItemViewType(position: Int): Int {
        return if (isControlRow(position)) CONTROL_VIEW_TYPE else PUMP_VIEW_TYPE
    }

    private fun isControlRow(position: Int): Boolean = false

    // Expands the visible pumps to the full list, or collapses them back to the limit.
    fun toggleMorePumps()  {
        // The whole list fits within the limit, so there is nothing to expand or collapse.
        if (pumps.size <= visibleLimit) {
            listener.onMoreStateChanged(PumpSelectionPresenter.PumpCountStatus.NONE)
        } else if (visiblePumps.size <= visibleLimit) {
            val newData = pumps.subList(visibleLimit, pumps.size)
            val startIndex = visiblePumps.size
            visiblePumps.addAll(visiblePumps.size, newData)
            notifyItemRangeInserted(
                startIndex,
                newData.size
            )
            listener.onMoreStateChanged(PumpSelectionPresenter.PumpCountStatus.LESS_PUMPS)
        } else {
            // Expanded state: the rows past the limit are dropped. With 7 visible and limit 4, 3
            // rows are removed starting at index 4.
            val subList = visiblePumps.subList(visibleLimit, visiblePumps.size)
            // The size is read before removal, because the sublist is a view of visiblePumps.
            val listSize = subList.size
            visiblePumps.removeAll(subList)
            notifyItemRangeRemoved(
                visibleLimit,
                listSize
            )
            listener.onMoreStateChanged(PumpSelectionPresenter.PumpCountStatus.MORE_PUMPS)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (CONTROL_VIEW_TYPE == getItemViewType(position)) {
            (holder as PumpControlsHolder).bind()
        } else {
            holder as ViewBindingViewHolder
            // Reads from pumps, which matches visiblePumps at any index shown.
            holder.binding!!.titleView.text = (pumps[position].toString())
            // Only the selected row is marked as checked here.
            if (position == selectedPosition && holder.binding?.viewModel != null) {
                holder.binding?.viewModel!!.checked.set(true)
            }
            holder.itemView.setOnClickListener {
                selectedPosition = position
                listener.onPumpSelected(pumps[position])
                // A full refresh rebinds every row, so the newly selected row is drawn as checked.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (CONTROL_VIEW_TYPE == viewType) {
            PumpControlsHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.pump_controls_layout, parent, false)
            )
        } else {
            ViewBindingViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.pump_selection_item, parent, false)
            )
        }
    }

    inner class PumpControlsHolder(root: View) : RecyclerView.ViewHolder(root) {

        private val rootView = root
        /**
         * The inflated layout must support data binding, or the !! throws when the holder is
         * created.
         */
        private val binding = DataBindingUtil.bind<PumpControlsLayoutBinding>(root)!!

        fun bind() {
            binding.viewModel = viewModel
        }

    }

}

/*
 * RecyclerView adapter for a list of transaction view models that draws three kinds of row: a
 * loading placeholder for an entry whose transaction is null, a waiting row when waiting mode is
 * on, and a regular transaction row otherwise. When a row is bound, the adapter sets itself as the
 * row view model's pump listener, and on waiting rows also as its action listener. It then passes
 * checks, id clicks and deny/continue actions on to the listeners it was built with. Along the way
 * it tracks one expanded position. Paging works in three steps: addLoadingItem adds the
 * placeholder, removeLoadingItem drops it, and addItems appends the next page.
 */
package com.zalvabex.truck.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.binding.PaginateProgressItemBinding
import com.zalvabex.truck.binding.TransactionItemBinding2
import com.zalvabex.truck.binding.WaitingTransactionItemBinding
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel2.PumpSelectionListener
import com.zalvabex.truck.viewmodel2.TransactionActionListener
import com.zalvabex.truck.viewmodel2.TransactionViewModel

class TransactionAdapter(
    data: MutableList<TransactionViewModel>,
    private val listener: PumpSelectionListener,
    private val transactionListener: TransactionActionListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PumpSelectionListener, TransactionActionListener {

    companion object {
        private val logger = Logger.forClass(TransactionAdapter::class.java)
    }

    private var waitingEnabled = false
    /**
     * This starts as the caller's own list object, so setItems, addItems and the placeholder calls
     * change that list too, until clearItems swaps in a new one.
     */
    private var items: MutableList<TransactionViewModel> = data
    /**
     * The value -1 means no row is expanded.
     */
    private var expandedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            2 -> {
                val itemBinding = WaitingTransactionItemBinding.inflate(inflater, parent, false)
                WaitingTransactionViewHolder(itemBinding)
            }
            3 -> {
                val itemBinding: PaginateProgressItemBinding =
                    PaginateProgressItemBinding.inflate(inflater, parent, false)
                ProgressViewHolder(itemBinding)
            }
            else -> {
                val itemBinding: TransactionItemBinding2 = TransactionItemBinding2.inflate(inflater, parent, false)
                TransactionViewHolder(itemBinding)
            }
        }
    }

    /**
     * An index outside the list leaves the selection state unchanged, but the row change is still
     * notified.
     */
    private fun expandItem(index: Int) {
        logger.logDebug("expandItem: index - $index; item(id) - ${items.getOrNull(index)?.transaction?.id}")
        items.getOrNull(index)?.let {
            it.selected.set(true)
            expandedPosition = index
        }
        notifyItemChanged(index)
    }

    /**
     * Nothing is added to an empty list, so no placeholder appears before the first page. The
     * placeholder's null transaction makes getItemViewType return 3 for it.
     */
    fun addLoadingItem() {
        if (items.isNotEmpty()) {
            items.add(
                TransactionViewModel(
                    null
                )
            )
            notifyItemInserted(items.size - 1)
        }
    }

    fun getItems() = items

    fun clearItems() {
        items = mutableListOf()
        notifyDataSetChanged()
    }

    /**
     * The waiting flag is stored before the data set change is notified, so the rebuilt rows get
     * the right view types. Expansion runs after that notify, so that row is redrawn again.
     */
    fun setItems(items: List<TransactionViewModel>, expand: Boolean, waitingEnabled: Boolean, position: Int) {
        this.waitingEnabled = waitingEnabled
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
        if (expand) {
            expandItem(position)
        }
    }

    /**
     * When a different row is checked, the row expanded before it loses its selection. For
     * example, with row 2 expanded, checking row 5 clears row 2's flag and stores 5. The position
     * is stored on uncheck as well.
     */
    override fun onCheckedChanged(checked: Boolean, position: Int) {
        if (expandedPosition != -1 && expandedPosition != position && checked) {
            items.getOrNull(expandedPosition)?.selected?.set(false)
        }
        expandedPosition = position
        listener.onCheckedChanged(checked, position)
    }

    override fun getItemCount(): Int = items.size

    // 1 - transaction, 2 - waiting transaction, 3 - loading item
    override fun getItemViewType(position: Int): Int = when {
        // The null check comes first, so a placeholder is type 3 even in waiting mode. A position
        // past the end also gives 3.
        items.getOrNull(position)?.transaction == null -> 3
        waitingEnabled -> 2
        else -> 1
    }

    /**
     * New rows go at the end, so the range starts at the old size. With 10 rows, adding 5 inserts
     * positions 10 to 14.
     */
    fun addItems(items: List<TransactionViewModel>) {
        val startPosition: Int = this.items.size
        val size: Int = items.size
        this.items.addAll(startPosition, items)
        notifyItemRangeInserted(startPosition, size)
    }

    fun removeLoadingItem() {
        val nextPage = items.size - 1
        // Only a trailing placeholder is removed. An empty list gives -1 and is skipped.
        if (nextPage != -1 && getItemViewType(nextPage) == 3) {
            items.removeAt(nextPage)
            notifyItemRemoved(nextPage)
        }
    }

    inner class  ProgressViewHolder(private val binding: PaginateProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TransactionViewHolder(val binding: TransactionItemBinding2) :
        RecyclerView.ViewHolder(binding.root)

    inner class WaitingTransactionViewHolder(val binding: WaitingTransactionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Type 3 rows have nothing to bind.
         */
        when(getItemViewType(position)) {
            1 -> {
                (holder as? TransactionViewHolder)?.run {
                    val viewModel = items[position]
                    viewModel.pumpListener = this@TransactionAdapter
                    viewModel.position = adapterPosition
                    // The tag holds a one-based index, so the first row is tagged 1.
                    itemView.tag = position + 1
                    binding.transactionViewModel = viewModel
                }
            }
            2 -> {
                (holder as? WaitingTransactionViewHolder)?.run {
                    val viewModel = items[position]
                    viewModel.pumpListener = this@TransactionAdapter
                    // Only waiting rows get the action listener, which sends their deny and
                    // continue actions through this adapter.
                    viewModel.actionListener = this@TransactionAdapter
                    viewModel.position = adapterPosition
                    itemView.tag = position + 1
                    binding.viewModel = viewModel
                }
            }
        }
    }

    override fun onIdClicked(transactionId: String) {
        listener.onIdClicked(transactionId)
    }

    /**
     * With no transaction listener, deny and continue are dropped.
     */
    override fun onDeny(transaction: Transaction) {
        transactionListener?.onDeny(transaction)
    }

    override fun onContinue(transaction: Transaction) {
        transactionListener?.onContinue(transaction)
    }
}

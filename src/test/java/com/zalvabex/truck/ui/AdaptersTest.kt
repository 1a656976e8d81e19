/*
 * Checks TransactionAdapter's paging row and its single-selection rule. Adding a loading item to
 * an empty adapter adds no row, while a non-empty page gets a trailing loading row of view type 3.
 * setItems preselects the given position, and a checked change from the adapter clears every
 * selection before it is forwarded to the listener.
 */
package com.zalvabex.truck.ui

import com.zalvabex.truck.adapter.TransactionAdapter
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.viewmodel2.PumpSelectionListener
import com.zalvabex.truck.viewmodel2.TransactionViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {

    @Test
    fun transactionPagingRowAndSingleExpandedRow() {
        val checks = mutableListOf<Pair<Boolean, Int>>()
        val listener = object : PumpSelectionListener {
            override fun onCheckedChanged(isChecked: Boolean, position: Int) { checks += isChecked to position }
            override fun onIdClicked(transactionId: String) {}
        }
        val adapter = TransactionAdapter(mutableListOf(), listener, null)
        // On an empty list the loading row is not added, so itemCount stays 0.
        adapter.addLoadingItem()
        assertEquals(0, adapter.itemCount)
        val page = (1..3).map { TransactionViewModel(Transaction(id = it)) }
        // The last argument selects that position: index 1 becomes the one selected row.
        adapter.setItems(page, true, false, 1)
        assertEquals(listOf(false, true, false), adapter.getItems().map { it.selected.get() })

        adapter.addLoadingItem()
        // Data rows report view type 1 and the trailing loading row reports type 3.
        assertEquals(listOf(1, 1, 1, 3), (0 until adapter.itemCount).map(adapter::getItemViewType))
        adapter.removeLoadingItem()
        // Removing the loading row a second time, when none is present, must not drop a data row.
        adapter.removeLoadingItem()
        adapter.addItems(listOf(TransactionViewModel(Transaction(id = 4))))
        assertEquals(listOf(1, 2, 3, 4), adapter.getItems().map { it.transaction!!.id })

        // Selections are cleared on the adapter's own items, while the event is still passed on
        // unchanged to the listener.
        adapter.onCheckedChanged(true, 3)
        assertEquals(listOf(false, false, false, false), adapter.getItems().map { it.selected.get() })
        assertEquals(listOf(true to 3), checks)
        // With these flags the first row is built with view type 2 instead of 1.
        adapter.setItems(page, false, true, 0)
        assertEquals(2, adapter.getItemViewType(0))
    }
}

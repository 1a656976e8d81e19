/*
 * Drives a paged transaction list: loadFirstPage fetches the first page, scrolling to the bottom
 * appends the next page, and a swipe reloads from the start. Every load reads transactionSource,
 * whose offset is loadedCount, so each page received advances that counter and every reset to 0
 * starts the list over. Results and failures are turned into observable fields (state, refreshing,
 * hasItems, listPosition) for bound views, while isLoading and initialLoading keep the scroll
 * trigger and loadIfEmpty from starting a second load. Subscriptions are added to
 * compositeDisposable, and row actions only navigate through the router.
 */
package com.zalvabex.truck.presenter

import android.os.Handler
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvabex.truck.Application
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.repository.api.TransactionRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.adapter.TransactionAdapter
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoMaybe
import com.zalvabex.truck.viewmodel.RouterPresenter
import com.zalvabex.truck.view.contract.SelectionView
import com.zalvabex.truck.viewmodel2.PumpSelectionListener
import com.zalvabex.truck.viewmodel2.TransactionActionListener
import com.zalvabex.truck.viewmodel2.TransactionViewModel
import com.zalvabex.truck.state.ScreenState
import ru.terrakok.cicerone.Router
import io.reactivex.Maybe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class TransactionListPresenter(application: Application,
                               override val router: Router,
                               private val transactionRepository: TransactionRepository,
                               override val preferenceManager: SettingsStore)
    : RouterPresenter(application, router, preferenceManager), PumpSelectionListener, TransactionActionListener {

    companion object {

        private val log = Logger.forClass(TransactionListPresenter::class.java)
    }
    /**
     * Starts at INIT; set to LOADING when the first page is subscribed, then to FILL, UPDATING or
     * EMPTY by the handlers below.
     */
    val state = ObservableField<ScreenState>(ScreenState.INIT)
    /**
     * Position the view should scroll to: the expanded row, the loading row at the end, 0 on swipe
     * refresh, or the saved position after detachView.
     */
    val listPosition = ObservableInt()
    val adapter = TransactionAdapter(ArrayList(), this, this)
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * presenter.
     */
    private val handler = Handler()
    val refreshing = ObservableBoolean(false)
    /**
     * Set false once a scroll-triggered page returns empty, which stops further scroll loads until
     * a swipe refresh, an error or loadIfEmpty sets it back to true.
     */
    val hasItems = ObservableBoolean(true)

    // Loads the next page once the list is scrolled down to its end
    val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            // Remembers whether the last scroll moved downward, so only a downward scroll that
            // stops at the bottom loads a page.
            isScrolledDown = dy > 0
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Saved each time scrolling stops; detachView copies it into listPosition.
                lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }

            // canScrollVertically(1) is false once the bottom edge is reached, and all five
            // conditions must hold before a page is requested.
            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE
                    && isScrolledDown && !isLoading && hasItems.get()) {

                triggerRefresh()
            }
        }
    }

    val refreshListener = object : SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {

            triggerSwipeRefresh()
        }
    }


    /**
     * Holds the position passed to onCheckedChanged.
     */
    val pendingCount = ObservableInt(0)


    val newItemsAvailable = ObservableBoolean(false)


    /**
     * Switches the source and page size in transactionSource and makes notifyCount report counts
     * to a SelectionView.
     */
    val loadAll = ObservableBoolean(false)

    /**
     * Offset of the next page: after a first page of 20 it is 20, so the next request starts at
     * item 20.
     */
    var loadedCount = 0
    var isScrolledDown = false
    private var initialLoading = false
    var isLoading = false
    var lastVisiblePosition = 0

    // Pages of 100 items when all transactions are shown, else pages of 20
    private val transactionSource: Maybe<List<Transaction>>
        get() {

            // For example, with loadAll off and loadedCount 40, this asks getTransactions for 20
            // items from offset 40, newest first.
            return if (loadAll.get()) transactionRepository.observeTransactions(loadedCount, 100, "DESC")
            else transactionRepository.getTransactions(loadedCount, 20, "DESC")
        }

    /**
     * A non-empty page goes to createInitConsumer, an empty completion to createEmptyAction and a
     * failure to the error handler; doFinally clears initialLoading on each of these outcomes and
     * on disposal.
     */
    fun loadFirstPage(shouldExpandNewest: Boolean, expandId: Int? = null) {

        initialLoading = true
        loadedCount = 0
        val transactionSource = transactionSource
                .doOnSubscribe { state.set(ScreenState.LOADING) }
        val subscription = transactionSource.applyIoMaybe()
                .doFinally { initialLoading = false }
                .subscribe(createInitConsumer(shouldExpandNewest, expandId),
                        createPageErrorHandler(),
                        createEmptyAction())
        subscription.addTo(compositeDisposable)
    }

    private fun triggerRefresh() {

        // Set before subscribing so that a second stop at the bottom while this page is pending
        // does not request it again.
        isLoading = true
        val transactionSource = transactionSource
                .doOnSubscribe { refreshAdapter() }
                .delay(500, TimeUnit.MILLISECONDS)
        val subscription = transactionSource.applyIoMaybe()
                .subscribe({appendPage(it.toList()) },
                        createPageErrorHandler(),
                        {
                            // An empty completion here leaves the loaded rows in place, removes
                            // only the loading row and turns off hasItems so scrolling stops
                            // paging.
                            state.set(ScreenState.FILL)
                            clearAdapter()
                            hasItems.set(false)
                            isLoading = false
                            log.logInfo("getTransactionsOnRefresh: list is empty")
                        })
        subscription.addTo(compositeDisposable)
    }

    private fun triggerSwipeRefresh() {

        refreshing.set(true)
        // Starting again from offset 0 makes the reply replace the list through addTransactions
        // instead of being appended.
        loadedCount = 0
        val transactionSource = transactionSource
                .doOnSubscribe { onRefreshStarted() }
        val subscription = transactionSource.applyIoMaybe()
                .subscribe(createRefreshConsumer(),
                        createPageErrorHandler(),
                        createEmptyAction())
        subscription.addTo(compositeDisposable)
    }

    private fun addTransactions(data: List<Transaction>, shouldExpandNewest: Boolean, expandId: Int?) {

        state.set(ScreenState.FILL)
        notifyCount(data.size)
        // Index of the transaction to expand, 0 if none has the given id
        val position = data.withIndex().find { it.value.id == expandId }?.index ?: 0
        adapter.setItems(data.map { TransactionViewModel(it) }.toList(),
                shouldExpandNewest, loadAll.get(), position)

        // The scroll target moves only when the newest item is expanded.
        if (shouldExpandNewest) listPosition.set(position)
    }

    private fun appendPage(data: List<Transaction>?) {

        clearAdapter()
        if (data != null) {
            // For example, 20 loaded plus a page of 20 makes the next offset 40.
            loadedCount += data.size
            adapter.addItems(data.map { TransactionViewModel(it) }.toList())
        }
        // Reports the total row count of the adapter, not just the size of this page.
        notifyCount(adapter.getItems().size)
        // An empty or null page turns off hasItems, which ends scroll paging.
        hasItems.set(data != null && data.isNotEmpty())
        isLoading = false
    }

    private fun refreshAdapter() {

        // Posted to the handler so these adapter and field changes run on its looper instead of
        // wherever doOnSubscribe fires.
        handler.post(object : Runnable {

            override fun run() {
                adapter.addLoadingItem()
                state.set(ScreenState.UPDATING)
                // Scrolls to the loading row just added at the end.
                listPosition.set(adapter.itemCount - 1)
            }
        })
    }

    private fun onRefreshStarted() {

        state.set(ScreenState.UPDATING)
        listPosition.set(0)
    }

    private fun clearAdapter() {

        adapter.removeLoadingItem()
        state.set(ScreenState.FILL)
    }

    private fun notifyCount(count: Int) {

        // Only when loadAll is on, and only if the current view is a SelectionView; otherwise the
        // count is dropped.
        if (loadAll.get()) {
            (view as? SelectionView)?.selectItem(count)
        }
    }

    private fun createEmptyAction(): Action {

        return object : Action {

            override fun run() {

                log.logDebug("actionWhenEmpty: when list is empty")
                refreshing.set(false)
                // Clears all rows, so an empty first page or swipe reload leaves no stale entries.
                adapter.clearItems()
                notifyCount(0)
                state.set(ScreenState.EMPTY)
            }
        }
    }

    private fun createPageErrorHandler(): Consumer<Throwable> {

        return object : Consumer<Throwable> {

            override fun accept(throwable: Throwable) {

                showError(throwable)
                initialLoading = false
                isLoading = false
                // Re-enables hasItems so a later scroll can retry after a failure, while every
                // loading flag is cleared.
                hasItems.set(true)
                refreshing.set(false)
                adapter.removeLoadingItem()
                state.set(ScreenState.EMPTY)
            }
        }
    }

    private fun createInitConsumer(shouldExpandNewest: Boolean, expandId: Int?): Consumer<List<Transaction>> {

        return object : Consumer<List<Transaction>> {

            override fun accept(transactions: List<Transaction>) {

                loadedCount += transactions.size
                log.logInfo("consumeTransactionsOnInit: size - " + transactions.size
                        + "; shouldExpandNewest - " + shouldExpandNewest)
                notifyCount(transactions.size)
                addTransactions(transactions.toList(), shouldExpandNewest, expandId)
            }
        }
    }

    /**
     * Unlike appendPage, this replaces the list with no expansion and turns scroll paging back on.
     */
    private fun createRefreshConsumer(): Consumer<List<Transaction>> {

        return object : Consumer<List<Transaction>> {

            override fun accept(transactions: List<Transaction>?) {

                hasItems.set(true)
                isLoading = false
                loadedCount += transactions!!.size
                notifyCount(transactions.size)
                addTransactions(transactions.toList(), false, null)
                refreshing.set(false)
            }
        }
    }

    override fun detachView() {

        super.detachView()
        // Set after super.detachView so a reattached view can scroll back to where scrolling last
        // stopped.
        listPosition.set(lastVisiblePosition)
    }

    /**
     * Only records values for bound views; no load is started here.
     */
    override fun onCheckedChanged(isChecked: Boolean, position: Int) {

        pendingCount.set(position)
        newItemsAvailable.set(true)
    }

    /**
     * Each row action only navigates, passing the transaction or id to the router as screen data.
     */
    override fun onContinue(transaction: Transaction) {
        router.navigateTo("CONFIRM_WAITING_TRANSACTION_FRAGMENT", transaction)
    }

    override fun onDeny(transaction: Transaction) {
        router.navigateTo("DENY_CONFIRM_FRAGMENT", transaction)
    }

    override fun onIdClicked(id: String) {
        router.navigateTo("RECEIPT_FRAGMENT", id)
    }

    fun reloadFirstPage() {

        loadFirstPage(false)
    }

    fun loadIfEmpty() {

        // The initialLoading check stops a second first-page load while one is still pending;
        // hasItems is reset so paging works again after the load.
        if (adapter.itemCount == 0 && !initialLoading) {
            hasItems.set(true)
            loadFirstPage(false)
        }
    }
}

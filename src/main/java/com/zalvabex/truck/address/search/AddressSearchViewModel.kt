/*
 * Backs an address search screen scoped by a station filter. setFilter must run first: it wires
 * the query stream and loads the first page, and without a filter neither search nor paging
 * starts. Query edits are debounced and each one replaces the previous search. Scrolling to the
 * bottom fetches further pages at the current offset. offset, isLoadingMore, canLoadMore and state
 * are shared by the initial load, search and paging paths, and the selection in selectedAddresses
 * is handed back in a bundle when the user finishes.
 */
package com.zalvabex.truck.address.search

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.filter.Address
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.model.filter.StationProperty
import com.zalvabex.truck.repository.api.AddressRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.adapter.StationPropertyAdapter
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoObservable
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.view.contract.BundleView
import ru.terrakok.cicerone.Router
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class AddressSearchViewModel(
  application: Application, override val router: Router,
  override val preferenceManager: SettingsStore,
  private val addressRepository: AddressRepository
) :
  BaseLocalizedViewModel(application, router, preferenceManager) {

  /**
   * Leaving the screen by this path delivers the selection, unlike onBackClick, which only exits.
   */
  override fun navigateBack() {
    onSelectionDone()
  }

  private var filter: StationFilter? = null
  /**
   * Start index of the next page request; it grows by 50 per non-empty page and is reset to 0
   * whenever the query changes.
   */
  var offset = 0

  var isScrolledDown = false
  var isLoadingMore = false

  /**
   * The no-argument Handler binds to the looper of the thread that builds the view model;
   * notifyAdapterUpdated uses it to touch the adapter and observables there.
   */
  private val handler = Handler()
  val state = ObservableField(State.INIT)
  val selectedAddresses = StationPropertyAdapter()
  val query = ObservableField("")
  val divider = DividerItemDecoration(application, DividerItemDecoration.VERTICAL)
  val adapter: DefaultItemAnimator = AddressListAdapter()
  val itemAnimator = adapter
  val itemDecorator = divider
  val loadState = state
  val searchQuery = query
  fun getIsLoading() = scrollToTop
  /**
   * On the keyboard search action it calls showEmpty on the view and consumes the event; every
   * other action is passed on.
   */
  val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      view?.showEmpty()
      return@OnEditorActionListener true
    }
    return@OnEditorActionListener false
  }
  val onEditorActionListener = editorActionListener

  val canLoadMore = ObservableBoolean(true)
  val itemCount = ObservableInt(0)
  val scrollToTop = ObservableBoolean(true)

  enum class State {
    INIT,
    LOADING,
    UPDATING,
    COMPLETED,
    EMPTY,
    FAILED
  }

  val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      // canScrollVertically(1) is false only at the bottom edge; the other checks stop a second
      // request while one runs or once the last page was empty.
      if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE &&
        isScrolledDown && !isLoadingMore && canLoadMore.get()
      ) {
        LOG.logError("onScrollStateChanged: ")
        loadNextPage()
      }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      // Remembers whether the latest scroll moved down, so reaching the bottom while scrolling up
      // loads nothing.
      isScrolledDown = dy > 0
    }
  }

  private val searchSubject: BehaviorSubject<String> = BehaviorSubject.create()

  init {
    val drawable = ContextCompat.getDrawable(application, R.drawable.default_rv_divider)
    // Throws if the divider drawable resource resolves to null.
    divider.setDrawable(drawable!!)
  }

  override fun showError(e: Throwable, o: Any?) {
    state.set(State.FAILED)
    super.showError(e, o)
  }

  /**
   * Each call adds one more query callback and one more search subscription.
   */
  private fun observeQuery() {
    setupSearchFlow()

    query.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
        val s = (sender as ObservableField<String>).get() ?: ""
        // A new query restarts paging from the first page.
        offset = 0
        searchSubject.onNext(s)
      }
    })
  }

  private fun onAddressesLoaded(addresses: List<StationProperty>?, preselected: List<StationProperty>?) {
    LOG.logInfo("onAddressesGot1: count of addresses - ${addresses?.size}")
    // Only when both lists are empty does the screen show EMPTY; for example 0 addresses and 2
    // preselected gives COMPLETED with paging off and offset unchanged.
    if ((addresses == null || addresses.isEmpty()) &&
          (preselected == null || preselected.isEmpty())) {
        state.set(State.EMPTY)
        canLoadMore.set(false)
    } else {
        state.set(State.COMPLETED)
        if (addresses == null || addresses.isEmpty()) {
            canLoadMore.set(false)
        } else {
            canLoadMore.set(true)
            // Moves by the page size, not by the count received: a page of 12 also adds 50 and
            // keeps paging on until an empty page comes back.
            offset += 50
        }
    }
    selectedAddresses.submitItems(addresses?:emptyList(), preselected) {
      LOG.logInfo("onAddressesGot: scroll to Top")
      // Flipping the boolean fires a change even though the value carries no meaning, so the bound
      // list scrolls to the top once the items are submitted.
      scrollToTop.set(!scrollToTop.get())
    }
  }

  private fun onSearchResult(e: Pair<String, List<Address>>) {
    val addresses = e.second
    val query = e.first
    LOG.logInfo("onSearchResult: address list size - ${addresses.size}; query - $query; offset - $offset")
    // With a blank query the current selection is passed as preselected so chosen addresses stay
    // visible; a typed query shows only matches.
    if (query.isBlank()) {
      onAddressesLoaded(addresses, selectedAddresses.getSelectedItems() ?: emptyList())
    } else {
      onAddressesLoaded(addresses, null)
    }
  }

  private fun onPaginatedAddressesLoaded(addresses: List<StationProperty>?) {
    LOG.logInfo("refreshAddressAdapterOnPaginated: addresses - ${addresses?.size}")

      // Removes the progress row added by notifyAdapterUpdated before the page is appended.
      markCompleted()
      state.set(State.COMPLETED)
      if (addresses == null || addresses.isEmpty()) {
          canLoadMore.set(false)
      } else {
          canLoadMore.set(true)
          offset += 50
      }

    selectedAddresses.appendPage(addresses)

    // Cleared last so the scroll listener may request the following page.
    isLoadingMore = false
  }

  private fun openPropertySelection(addresses: List<StationProperty>) {
    val bundle = Bundle()
    // The view must implement BundleView; the selection is delivered under this key as a
    // parcelable list.
    bundle.putParcelableArrayList("address_list_key", ArrayList(addresses))

    (view as BundleView).restoreBundle(bundle)
  }

  private fun onSelectionDone() {
    val addresses = selectedAddresses.getSelectedItems()
    openPropertySelection(addresses ?: emptyList())
    router.exit()
  }

  private fun setupSearchFlow() {
    if (filter != null) {
      // debounce waits 500 ms after the last edit, so typing "ab" then "abc" quickly searches only
      // "abc"; switchMap drops the result of an older search still in flight.
      val result: Disposable = searchSubject
        .debounce(500, TimeUnit.MILLISECONDS)
        .switchMap(SearchFunction(filter!!, this).let { search ->
          Function<String, Observable<Pair<String, List<Address>>>> { q ->
            search.apply(q)
              .doOnError { showError(it) }
              .onErrorResumeNext(Observable.empty<Pair<String, List<Address>>>())
          }
        })
        .applyIoObservable()
        .subscribe({ onSearchResult(it) }, { showError(it) })
      result.addTo(compositeDisposable)
      return
    }

    LOG.logWarning("setupSearchFlow: filter is null, could not start search!")
  }

  fun onBackClick(view: View) {
    router.exit()
  }

  fun onClearClick(view: View) {
    selectedAddresses.clearSelection()
    query.set("")
  }

  fun onClearQueryClick(view: View) {
    query.set("")
  }

  fun onSearchTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
    val searchText = text.toString().trim()

    // Only resets offset; the search itself is driven by the query callback.
    offset = 0

    LOG.logInfo("onSearchTextChanged: searchText - $searchText; offset - $offset")
  }

  fun onDoneClick(view: View) {
    onSelectionDone()
  }

  fun setFilter(filter: StationFilter) {
    this.filter = filter
    observeQuery()
    // Loads before any query, using the filter's own addresses as the preselected list.
    loadAddresses(filter)
  }

  private fun loadAddresses(filter: StationFilter) {
    val selectedAddresses = filter.addresses
    LOG.logInfo("getAddresses: selected addresses - $selectedAddresses")

    val ids = selectedAddresses.map {
      it.id
    }

    // Uses the current offset with a page size of 50, and passes the filter's address ids so those
    // entries come back with the results.
    val result = addressRepository
      .getAddresses(offset, 50, null, filter, null, ids, filter.authorised)
      .doOnSubscribe { state.set(State.LOADING) }
      .applyIoObservable()
      .subscribe({ onAddressesLoaded(it, selectedAddresses) }, { showError(it) })
    result.addTo(compositeDisposable)
  }

  private fun loadNextPage() {
    // A blank query is sent as null, e.g. "  " becomes null.
    val queryString = query.get().nullIfBlank()

    LOG.logInfo("getAddressesOnPagination: offset - $offset; queryString - $queryString")

    if (filter != null) {
      isLoadingMore = true
      val result = addressRepository.getAddresses(
        offset, 50,
        queryString, filter!!, null, null, filter!!.authorised
      )
        .doOnSubscribe { notifyAdapterUpdated() }
        .delay(750, TimeUnit.MILLISECONDS)
        .applyIoObservable()
        .subscribe({ onPaginatedAddressesLoaded(it) }, {
          // On failure the progress row is removed and isLoadingMore is cleared so scrolling can
          // retry.
          markCompleted()
          isLoadingMore = false
          showError(it)
        })

      result.addTo(compositeDisposable)
      return
    }

    LOG.logWarning("getAddressesOnPagination: filter is null, couldn't start pagination!")
  }

  private fun notifyAdapterUpdated() {
    handler.post {
      selectedAddresses.addProgressItem()
      state.set(State.UPDATING)
      // Publishes the count after the progress row is added, so it includes that row.
      itemCount.set(selectedAddresses.itemCount)
    }
  }

  private fun markCompleted() {
    selectedAddresses.removeProgressItem()
    state.set(State.COMPLETED)
  }

  private fun String?.nullIfBlank() = if (this.isNullOrBlank()) null else this

  companion object {
    private val LOG: Logger = Logger.forClass(AddressSearchViewModel::class.java)
  }

  class AddressListAdapter : DefaultItemAnimator()

  private class SearchFunction(
    private val filter: StationFilter,
    private val viewModel: AddressSearchViewModel
  ) : Function<String, Observable<Pair<String, List<Address>>>> {
    /**
     * Search always starts at offset 0; only a blank query sends the selected ids so they are
     * included.
     */
    override fun apply(query: String): Observable<Pair<String, List<Address>>> {
      // A blank query keeps the currently selected addresses in the result
      val ids = if (query.isBlank()) {
        viewModel.selectedAddresses.getSelectedItems()?.map { address -> address.id }
      } else null

      // nullIfBlank is a private extension inside the view model, so it is reachable only in the
      // view model's receiver scope.
      val queryString = with(viewModel) { query.nullIfBlank() }
      val observable = viewModel.addressRepository
        .getAddresses(0, 50, queryString, filter, null, ids, filter.authorised)
        .map(QueryPairMapper(query))

      return observable
        .applyIoObservable()
    }

    private class QueryPairMapper(private val query: String) : Function<List<Address>, Pair<String, List<Address>>> {
      /**
       * Pairs the results with the query that produced them, which onSearchResult uses to decide
       * whether to keep the selection.
       */
      override fun apply(addresses: List<Address>): Pair<String, List<Address>> {
        return Pair(query, addresses)
      }
    }
  }
}

/*
 * Drives a paged, swipe-refreshable station list for a RecyclerView, fetching pages of 50 from
 * StationRepository and wrapping each Station in a StationDetailViewModel inside StationAdapter2.
 * A location update either refreshes favourites in place or reloads from the first page. Reaching
 * the bottom of the list while idle fetches the next page at stationOffset, and a swipe refresh
 * resets the offset and reloads. All three paths share stationOffset, isRefreshing,
 * favoritesLoaded and the observable screen state, and all use one error handler. Every
 * subscription is added to compositeDisposable.
 */
package com.zalvabex.truck.presenter

import android.location.Location
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvabex.truck.Application
import com.zalvabex.truck.adapter.StationAdapter2
import com.zalvabex.truck.adapter.decoration.SpacingItemDecoration
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.state.ScreenState
import com.zalvabex.truck.state.ScreenState.EMPTY
import com.zalvabex.truck.state.ScreenState.FILL
import com.zalvabex.truck.state.ScreenState.INIT
import com.zalvabex.truck.state.ScreenState.LOADING
import com.zalvabex.truck.state.ScreenState.UPDATING
import com.zalvabex.truck.station.detail.StationActionListener
import com.zalvabex.truck.station.detail.StationDetailViewModel
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoFlowable
import ru.terrakok.cicerone.Router
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class StationListViewModel(application: Application, preferenceManager: SettingsStore, router: Router,
                           stationRepository: StationRepository, mapOptions: MapOptions,
                           localUserRepository: UserRepository, remoteUserRepository: UserRepository)
    : StationPresenter(application, router, stationRepository, mapOptions, localUserRepository,
        remoteUserRepository, preferenceManager), StationActionListener {

    /**
     * Offset sent to getStations for the next request. It is reset to 0 before first-page loads
     * and grows by 50 after each non-empty page, so it goes 0, then 50, then 100.
     */
    private var stationOffset = 0

    /**
     * Set by onScrolled from the last scroll delta. Only a downward scroll lets reaching the
     * bottom start a page load.
     */
    var isScrolledDown = false
    /**
     * True once a non-empty page has been placed in the adapter. It gates updateFavorites and the
     * favourites-only path in onLocationUpdated, and is cleared on error or on an empty page.
     */
    private var favoritesLoaded = false
    /**
     * Blocks overlapping next-page requests. refreshStations sets it, and it is cleared by the
     * merge, by the swipe-refresh handler and by the error handler.
     */
    var isRefreshing = false

    /**
     * Filter used by the last full load. onLocationUpdated compares it with the current filter to
     * decide whether a reload is needed.
     */
    private var lastFilter: StationFilter? = stationFilter

    val adapter = StationAdapter2(this, stationRepository)
    /**
     * Cleared when a next-page request returns an empty list. It is set back to true on each
     * location update and swipe refresh.
     */
    val hasMore = ObservableBoolean(true)
    val itemCount = ObservableInt(0)
    val itemCountObservable: ObservableInt get() = itemCount

    val selectedPosition = ObservableInt(0)
    val selectedIndex: ObservableInt get() = selectedPosition
    val stationSelected = ObservableBoolean(false)

    private val state = ObservableField<ScreenState>(INIT)

    override val viewState: ObservableField<ScreenState> get() = state

    val itemDecoration: SpacingItemDecoration = SpacingItemDecoration(
            application.resources.getDimension(R.dimen.station_container_margin).toInt(),
            application.resources.getDimension(R.dimen.station_container_margin_left_right).toInt())

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // canScrollVertically(1) returning false means the list is at its bottom. A load also
            // needs an idle scroll state, a downward last gesture, no request in flight and more
            // pages left.
            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE
                    && isScrolledDown && !isRefreshing && hasMore.get()) {
                refreshStations()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            isScrolledDown = dy > 0
        }
    }

    /**
     * A flag indicating whether Swipe Refresh is running
     */
    val swipeRefreshing = ObservableBoolean(false)

    /**
     * Used to React on Swipe Refresh event
     */
    val swipeRefreshListener = SwipeRefreshLayout.OnRefreshListener { startSwipeRefresh() }

    private fun actionWhenEmpty() {
        log.logWarning("actionWhenEmpty: stations list is empty")

        swipeRefreshing.set(false)
        state.set(EMPTY)
    }

    /**
     * Shared by all three loads. It shows the error, clears the loading flags, drops any progress
     * row and returns the screen to FILL, so no spinner stays on screen.
     */
    private fun createPageErrorHandler() = Consumer<Throwable> { throwable ->
        showError(throwable)

        favoritesLoaded = false
        isRefreshing = false
        swipeRefreshing.set(false)

        adapter.removeProgress()
        state.set(FILL)
    }

    open fun createAppendHandler(): Consumer<List<Station>> = Consumer { stations -> appendStations(stations) }

    /**
     * Used only by swipe refresh. It re-enables paging, then replaces the adapter contents with
     * the first page.
     */
    private fun createInitialLoadHandler(): Consumer<List<Station>> = Consumer { stations ->
        hasMore.set(true)
        isRefreshing = false

        appendStations(stations.toMutableList())
        swipeRefreshing.set(false)
    }

    /**
     * Full reload from offset 0. The screen switches to LOADING only when the request is
     * subscribed, and the result replaces the adapter contents through appendStations.
     */
    private fun loadStations(filter: StationFilter?) {
        stationOffset = 0
        val stations = stationRepository.getStations(stationOffset, 50, filter,
                location, mapOptions, false)
                .doOnSubscribe {
                    state.set(LOADING)
                }
        val disposable = stations.applyIoFlowable()
                .subscribe(createAppendHandler(), createPageErrorHandler())
        compositeDisposable.add(disposable)
    }

    private fun refreshStations() {
        log.logInfo("getStationsOnRefresh: ")
        isRefreshing = true

        // The progress row is posted when the request is subscribed. delay holds the result for
        // 500 ms before it is merged.
        val stations = stationRepository.getStations(stationOffset, 50, stationFilter,
                location, mapOptions, false)
                .doOnSubscribe { notifyAdapterUpdated() }
                .delay(500L, TimeUnit.MILLISECONDS)
        stations.applyIoFlowable()
                .subscribe(Consumer { statios -> mergeRefreshedStations(statios) }, createPageErrorHandler())
                .apply {
                    compositeDisposable.add(this)
                }
    }

    private fun startSwipeRefresh() {
        swipeRefreshing.set(true)
        stationOffset = 0

        // resetForSwipeRefresh runs on subscribe, which sets UPDATING and zeroes itemCount before
        // the first page arrives.
        val stations = stationRepository.getStations(stationOffset, 50,
                stationFilter, location, mapOptions, false)
                .doOnSubscribe { resetForSwipeRefresh() }
        val disposable = stations.applyIoFlowable()
            .subscribe(createInitialLoadHandler(), createPageErrorHandler())
            compositeDisposable.add(disposable)
    }

    /**
     * A non-empty list moves the screen to FILL, advances the offset and replaces all adapter
     * items. An empty list clears the adapter and shows EMPTY. A null list shows EMPTY but leaves
     * the adapter unchanged.
     */
    private fun appendStations(stations: List<Station>?) {
        if (stations != null) {
            if (stations.isNotEmpty()) {
                state.set(FILL)

                stationOffset += 50

                adapter.setItems(
                        stations.asSequence()
                                .map {
                                    StationDetailViewModel(view?.provideResources(), it, false, false,
                                            true)
                                }
                                .toMutableList())
                favoritesLoaded = true
            } else {
                adapter.setItems(mutableListOf())
                favoritesLoaded = false
                actionWhenEmpty()
            }
        } else {
            actionWhenEmpty()
        }
    }

    /**
     * Removes the progress row before anything else. An empty page sets hasMore to false, which
     * stops later scroll loads. A null page appends nothing. isRefreshing is cleared in every
     * case.
     */
    private fun mergeRefreshedStations(stations: List<Station>?) {
        clearAdapterForRefresh()

        if (stations != null) {
            if (stations.isNotEmpty()) {
                stationOffset += 50
            } else {
                hasMore.set(false)
            }

            adapter.appendItems(
                    stations.asSequence()
                            .map {
                                StationDetailViewModel(view?.provideResources(), it, false, false,
                                        true)
                            }
                            .toMutableList())
        }

        isRefreshing = false
    }

    private fun notifyAdapterUpdated() {
        // Posted to handler so the adapter and state change there rather than on the subscribing
        // thread. itemCount is read after showProgress, so it counts the progress row.
        handler.post {
            adapter.showProgress()
            state.set(UPDATING)
            itemCount.set(adapter.itemCount)
        }
    }

    private fun resetForSwipeRefresh() {
        state.set(UPDATING)
        itemCount.set(0)
    }

    private fun clearAdapterForRefresh() {
        adapter.removeProgress()
        state.set(FILL)
    }

    private fun updateFavorites() {
        log.logWarning("updateStationListWithFavorites: initiated = $favoritesLoaded")

        // Before any page has been shown there are no favourites to refresh, so this does nothing.
        if (favoritesLoaded) {
            adapter.refreshFavourites()
        }
    }

    open fun isListEmpty(): Boolean {
        return adapter.itemCount == 0
    }

    /**
     * Only refreshes favourites when the list is already loaded with the same filter,
     * otherwise reloads the stations from the first page.
     */
    fun onLocationUpdated(location: Location) {
        updateLocation(location)
        hasMore.set(true)
        val currentFilter = stationFilter
        // With a non-empty list, favouritesLoaded set and an unchanged filter, only the favourites
        // are refreshed. If the filter changed, for example, the station list is reloaded from
        // offset 0 and the new filter is saved in lastFilter.
        if (!isListEmpty() && favoritesLoaded && currentFilter == lastFilter) {
            updateFavorites()
        } else {
            lastFilter = currentFilter
            loadStations(currentFilter)
        }
    }

    override fun onStationUpdated(isComplete: Boolean, stationId: Int, station: Station) {
        // Stores stationId as the selected position and marks a selection. isComplete is not used.
        selectedPosition.set(stationId)
        stationSelected.set(true)
    }

    override fun onStationRemoved(station: Station, position: Int) {
        // Removing an entry is passed to toggleFavourite. The position is not used.
        toggleFavourite(station);
    }

    override fun onStationLongPressed(station: Station) {
        showStationAddress(station)
    }

    override fun onRefuelStarted(station: Station, onSuccess: (() -> Unit)?) {
    }

    companion object {

        private val log = Logger.forClass(StationListViewModel::class.java)
    }
}

/*
 * Shows the user's favourite stations near a location as a list. loadStationsAt stores the
 * location, asks the station repository for favourites under the inherited station filter and
 * subscribes through applyIoFlowable. Each result wraps every station in a StationDetailViewModel
 * for the adapter and sets the shared viewState to FILL, or to EMPTY when nothing came back. The
 * same instance handles the adapter's item events, which toggle favourites, show addresses or
 * record the touched position.
 */
package com.zalvabex.truck.presenter

import android.location.Location
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.adapter.Callback
import com.zalvabex.truck.adapter.StationAdapter
import com.zalvabex.truck.adapter.decoration.SpacingItemDecoration
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoFlowable
import com.zalvabex.truck.station.detail.StationActionListener
import com.zalvabex.truck.station.detail.StationDetailViewModel
import com.zalvabex.truck.view.state.State
import ru.terrakok.cicerone.Router

class StationsPresenter(application: Application,
                        preferenceManager: SettingsStore,
                        router: Router,
                        stationRepository: StationRepository,
                        mapOptions: MapOptions,
                        localUserRepository: UserRepository,
                        remoteUserRepository: UserRepository
) : MapViewModel(application, router, stationRepository, mapOptions, preferenceManager, localUserRepository, remoteUserRepository), StationActionListener, Callback {

    // Never assigned in this class, so the getter always returns null.
    var recyclerOption: RecyclerView.ItemAnimator? = null
        private set
    val itemDecoration: RecyclerView.ItemAnimator? get() = recyclerOption

    /**
     * The presenter fills both constructor arguments, so item events from the adapter land in the
     * overrides below.
     */
    val adapter = StationAdapter(this, this)

    /**
     * Both margins come from dimension resources and are truncated to whole pixels by toInt(),
     * e.g. 12.7 becomes 12.
     */
    val spacing = SpacingItemDecoration(
            application.resources.getDimension(R.dimen.station_container_margin).toInt(),
            application.resources.getDimension(R.dimen.station_container_margin_left_right).toInt()
    )

    /**
     * Holds the last item position reported by onStationUpdated.
     */
    val position = ObservableInt(0)

    val favouritesVisible = ObservableBoolean(false)

    /**
     * Same object as the inherited viewState, so a change made through either name is seen through
     * both.
     */
    val stations: ObservableField<State> get() = viewState

    private fun actionWhenEmpty() {
        logger.logError("actionWhenEmpty: stations list is empty")
        viewState.set(State.EMPTY)
    }

    private fun initFavouriteAdapter(favourites: List<Station>?) {
        logger.logInfo("initFavouriteAdapter: favourites size - ${favourites?.size}")
        // A null list and an empty list both end in the EMPTY state.
        if (null != favourites && favourites.isNotEmpty()) {
            viewState.set(State.FILL)
            adapter.updateStations(favourites.asSequence().map {
                // view may be null here, in which case null resources are passed; every item is
                // full size, has refuel off and can be toggled.
                StationDetailViewModel(view?.provideResources(), it, compact = false, refuelEnabled = false, toggleable = true)
            }.toMutableList())
        } else {
            actionWhenEmpty()
        }
    }

    /**
     * Retrying only resets the state to EMPTY; it starts no new load.
     */
    override fun onRetry() {
        viewState.set(State.EMPTY)
    }

    fun createStationsConsumer(): io.reactivex.functions.Consumer<List<Station>> {
        return io.reactivex.functions.Consumer<List<Station>> { favourites -> initFavouriteAdapter(favourites) }
    }

    fun isAdapterEmpty(): Boolean {
        return adapter.itemCount == 0
    }

    fun loadStationsAt(location: Location) {
        updateLocation(location)
        // doOnSubscribe runs as loading begins: with zero adapter items the state becomes LOADING,
        // otherwise UPDATING, e.g. three stations already shown give UPDATING.
        val flowable = stationRepository.getFavouriteStations(stationFilter, location)
            .doOnSubscribe { viewState.set(if (isAdapterEmpty()) State.LOADING else State.UPDATING) }
        // Kept in compositeDisposable with the other subscriptions; failures go to the inherited
        // error handler instead of the consumer.
        compositeDisposable.add(flowable.applyIoFlowable().subscribe(createStationsConsumer(), getErrorHandler()))
    }

    /**
     * pile and station are ignored; only the position is kept and favourites are marked visible.
     */
    override fun onStationUpdated(pile: Boolean, position: Int, station: Station) {
        this.position.set(position)
        favouritesVisible.set(true)
    }

    /**
     * Removing an item toggles its favourite flag through the inherited toggleFavourite.
     */
    override fun onStationRemoved(station: Station, position: Int) {
        toggleFavourite(station)
    }

    override fun onStationLongPressed(station: Station) {
        showStationAddress(station)
    }

    override fun onRefuelStarted(station: Station, onBackAction: (() -> Unit)?) {

    }

    companion object {
        private val logger = Logger.forClass(StationsPresenter::class.java)
    }
}

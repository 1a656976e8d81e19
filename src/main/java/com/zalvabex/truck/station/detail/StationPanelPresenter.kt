/*
 * Drives a sliding station panel. Location and filter changes become a station list, which a
 * diffing adapter shows, and an observable field mirrors whether the panel is expanded, collapsed
 * or hidden. Stations come from the current route when there is one and from the station
 * repository otherwise. They arrive through an Rx subscription whose consumer builds compact view
 * models for the adapter. Panel requests take effect 100 ms later on a Handler, and the library's
 * slide listener writes settled states back into the same field.
 */
package com.zalvabex.truck.station.detail

import android.location.Location
import android.os.Handler
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DiffUtil
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.model.rx.Optional
import com.zalvabex.truck.repository.api.RouteRepository
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.adapter.StationAdapter2
import com.zalvabex.truck.adapter.decoration.SpacingItemDecoration
import com.zalvabex.truck.diffutil.StationDiffCallback
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoFlowable
import com.zalvabex.truck.viewmodel.BaseRefuelViewModel
import com.zalvabex.truck.view.contract.BaseScreenView
import com.zalvabex.truck.view.contract.StationSelectionView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

/**
 * Holds the only copies of location and filter, and both start null. loadStations is called only
 * from onLocationChanged and onFilterChanged, so nothing loads until one of them sees a change.
 */
class StationPanelPresenter(
    application: Application,
    val stationRepository: StationRepository,
    private val routeRepository: RouteRepository
) : BaseRefuelViewModel(application), StationActionListener,
    StationPanelCallback {

    companion object {
        private val logger = Logger.forClass(StationPanelPresenter::class.java)
    }

    /**
     * Receives the forwarded station actions; while it is null they are dropped.
     */
    var listener: StationActionListener? = null
    var expandListener: PanelExpandListener? = null
    /**
     * Supplies resources for new view models and, when it is a StationSelectionView, shows updated
     * stations.
     */
    var selectedSheet: BaseScreenView? = null

    /**
     * Read inside flatMap each time a route emission arrives, not when loadStations is called.
     */
    var radius: Int = 0
    private var location: Location? = null
    private var filter: StationFilter? = null

    /**
     * Starts EXPANDED; isPanelHidden reads it to decide whether delayed panel requests are posted.
     */
    val panelState = ObservableField(SlidingUpPanelLayout.PanelState.EXPANDED)
    /**
     * True until a station list arrives, and true again whenever an arriving list is empty.
     */
    val emptyState = ObservableBoolean(true)

    val adapter = StationAdapter2(this, stationRepository)

    val itemDecoration = SpacingItemDecoration(
        application.resources.getDimension(R.dimen.station_container_margin).toInt(),
        application.resources.getDimension(R.dimen.station_container_margin_left_right).toInt()
    )

    /**
     * Created without a looper argument, so delayed tasks run on the looper of the thread that
     * constructs the presenter.
     */
    private val handler = Handler()

    /**
     * The hidden check happens at call time, not when the task runs. If onPanelHidden posted its
     * task just before, that task runs first, and this one then sets EXPANDED.
     */
    fun expandPanel() {
        if (!isPanelHidden())
            handler.postDelayed(
                { panelState.set(SlidingUpPanelLayout.PanelState.EXPANDED) },
                100
            )
    }

    private fun updateEmptyState(stations: List<Station>) {
        emptyState.set(stations.isEmpty())
    }

    /**
     * A null list is skipped, so callback does not run. Each station becomes a compact item with refuel
     * button and no favorite.
     */
    private fun createStationsConsumer(callback: Runnable?): Consumer<List<Station>> {
        return Consumer { stations ->
            stations?.let {
                updateEmptyState(stations)
                logger.logDebug("onLocationChanged: consumeStationList: size - ${stations.size}")
                val list = stations.asSequence()
                    .map {
                        // selectedSheet is read when the list arrives; with no sheet selected,
                        // every view model gets null resources.
                        StationDetailViewModel(
                            selectedSheet?.provideResources(),
                            it,
                            compact = true,
                            refuelEnabled = true,
                            toggleable = false
                        )
                    }.toMutableList()
                updateAdapter(list, callback)
            }
        }
    }

    /**
     * On error nothing changes: items and emptyState keep their last values and callback does not run.
     */
    private fun loadStations(callback: Runnable? = null) {
        // Each call subscribes again and adds the new subscription to compositeDisposable
        // alongside earlier ones. A route with five stops where the second has no station and all
        // have valid coordinates yields stops 1, 3 and 4.
        val disposable =
            routeRepository.observeCurrentRoute(location)
                .flatMap { route ->
                    if (route is Optional.None)
                        // filter and location here are the fields as they are when the emission
                        // arrives, which can differ from the location passed to
                        // observeCurrentRoute.
                        stationRepository.getStations(
                            radius,
                            3,
                            filter,
                            location,
                            null,
                            true,
                            null
                        )
                    // With an active route, show up to three of its stations that have coordinates
                    else Flowable.just(
                        ((route as Optional.Some).element.routeStations
                            ?.asSequence()
                            ?.mapNotNull { it.station }
                            ?.filter { it.hasValidCoordinates }
                            ?.take(3)
                            ?.toList()
                            ?: emptyList()
                            )
                    )
                }
                .applyIoFlowable()
                .subscribe(
                    createStationsConsumer(callback),
                    Consumer { }
                )
        compositeDisposable.add(disposable)
    }

    private fun isPanelHidden(): Boolean {
        return panelState.get() == SlidingUpPanelLayout.PanelState.HIDDEN
    }

    /**
     * After an empty list is diffed in, viewModels is empty, so the next list goes through
     * setItems instead of a diff.
     */
    private fun updateAdapter(list: MutableList<StationDetailViewModel>, callback: Runnable?) {
        // The first list is assigned directly. Later lists are diffed, and the diff must be
        // computed before the assignment replaces adapter.viewModels.
        if (adapter.viewModels.isEmpty()) adapter.setItems(list)
        else {
            val result =
                DiffUtil.calculateDiff(StationDiffCallback(list, adapter.viewModels))
            adapter.viewModels = list
            result.dispatchUpdatesTo(adapter)
        }
        // Runs on both paths after the items change, so onFilterChanged's expandPanel runs with
        // the new list in place.
        callback?.run()
    }

    /**
     * The listener gets only the station, so its callback parameter takes the interface default of
     * null.
     */
    override fun onRefuelStarted(station: Station, callback: (() -> Unit)?) {
        listener?.onRefuelStarted(station)
    }

    override fun onStationRemoved(station: Station, position: Int) {
        TODO("not implemented")
    }

    /**
     * The listener is told at once, while the sheet shows the station 100 ms later. selectedSheet
     * is resolved when that task runs.
     */
    override fun onStationUpdated(remove: Boolean, position: Int, station: Station) {
        handler.postDelayed(
            { (selectedSheet as? StationSelectionView)?.showStation(station) },
            100
        )
        listener?.onStationUpdated(remove, position, station)
    }

    /**
     * Skipped while hidden. Of the request methods, only onPanelShown moves the panel out of
     * HIDDEN.
     */
    override fun onPanelCollapsed() {
        if (!isPanelHidden())
            handler.postDelayed(
                { panelState.set(SlidingUpPanelLayout.PanelState.COLLAPSED) },
                100
            )
    }

    /**
     * Acts only from HIDDEN and always lands on COLLAPSED. From EXPANDED or COLLAPSED it does
     * nothing.
     */
    override fun onPanelShown() {
        if (isPanelHidden())
            handler.postDelayed(
                { panelState.set(SlidingUpPanelLayout.PanelState.COLLAPSED) },
                100
            )
    }

    override fun onPanelHidden() {
        handler.postDelayed({ panelState.set(SlidingUpPanelLayout.PanelState.HIDDEN) }, 100)
    }

    /**
     * Compared with equals, so null after null, or an equal filter, does nothing. A change reloads
     * and then asks to expand, which is skipped if the panel is hidden by then.
     */
    override fun onFilterChanged(value: StationFilter?) {
        if (filter != value) {
            filter = value
            loadStations(Runnable { expandPanel() })
        }
    }

    /**
     * Copies the layout's settled states into panelState and skips DRAGGING, so the field keeps
     * the last resting state while the panel moves.
     */
    val panelSlideListener: SlidingUpPanelLayout.SimplePanelSlideListener =
        object : SlidingUpPanelLayout.SimplePanelSlideListener() {
            override fun onPanelStateChanged(
                panelView: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?
            ) {
                newState?.let {
                    if (it != SlidingUpPanelLayout.PanelState.DRAGGING)
                        panelState.set(it)
                    // Fires for each EXPANDED report from the layout, after panelState has been
                    // updated.
                    if (it == SlidingUpPanelLayout.PanelState.EXPANDED) expandListener?.onExpand()
                }
            }
        }

    override fun onStationClicked(station: Station) {
        listener?.onStationClicked(station)
    }

    override fun onStationLongPressed(station: Station) {
        TODO("not implemented")
    }

    /**
     * Null or unchanged locations are ignored. A real change reloads without the expand callback,
     * so the panel keeps its current state.
     */
    override fun onLocationChanged(location: Location?) {
        logger.logInfo("onLocationChanged: location - $location")
        if (location != null && location != this.location) {
            this.location = location
            loadStations()
        }
    }
}

/*
 * Backs a route-planning screen by holding observable start and destination text, an accepted-card
 * choice and a station radius, and by filling a RoutePlanning that the search action passes to the
 * router. A tap on an autocomplete suggestion starts a Places fetchPlace request. Its success
 * handler copies the coordinates into routePlanning and posts the address to an observable field
 * after 250 ms. Accepted cards load through the repository on IO schedulers while state moves from
 * LOADING to FILL or FAILED. attachView refills the radius adapter and restores the saved radius
 * and card positions, and most writes to routePlanning are skipped while it is null.
 */
package com.zalvabex.truck.routeplanning2

import android.content.res.Resources
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zalvabex.truck.Application
import com.zalvabex.truck.adapter.AcceptedCardAdapter
import com.zalvabex.truck.adapter.PlaceAutocompleteAdapter
import com.zalvabex.truck.adapter.StationRadiiAdapter
import com.zalvabex.truck.binding2.MapUtils
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.repository.api.AcceptedCardRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.model.MapOptions
import com.zalvabex.truck.model.PlaceAutocomplete
import com.zalvabex.truck.model.RoutePlanning
import com.zalvabex.truck.model.StationRadius
import com.zalvabex.truck.model.filter.AcceptedCard
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.state.ScreenState
import com.zalvabex.truck.view.contract.BaseScreenView
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.ThreadSchedulers
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Single

/**
 * The constructor arguments are copied into the overriding properties in the init block at the end
 * of the class, so every initializer above that block has already run when they are assigned.
 */
class RoutePlanningViewModel(
        application: Application, router: ru.terrakok.cicerone.Router,
        preferenceManager: SettingsStore,
        acceptedCardRepository: AcceptedCardRepository,
        mapOptions: MapOptions
) : BaseLocalizedViewModel(application, router, preferenceManager) {

    override val application: Application
    override val router: ru.terrakok.cicerone.Router
    override val preferenceManager: SettingsStore
    private val acceptedCardRepository: AcceptedCardRepository
    private val mapOptions: MapOptions
    private val resources: Resources
    /**
     * Used only for 250 ms delayed posts of address text and dialog dismissal.
     */
    private val handler: Handler
    val acceptedCardAdapter: AcceptedCardAdapter
    /**
     * Spinner position in acceptedCardAdapter, set after cards load and again on each attach.
     */
    val selectedCardPosition: ObservableInt

    /**
     * Starts as INIT, becomes LOADING when the card request is subscribed, FILL when cards arrive
     * and FAILED whenever showError runs.
     */
    val state: ObservableField<ScreenState>

    // radii
    val stationRadiusAdapter: StationRadiiAdapter
    /**
     * Spinner position in stationRadiusAdapter, restored on attach from selectedStationRadius.
     */
    val radiusPosition: ObservableInt
    /**
     * Kept across attachView calls so the same radius can be found again after the adapter gets
     * its hint and radii re-added.
     */
    private var selectedStationRadius: StationRadius? = null
    // autocomplete adapter
    var startAdapter: PlaceAutocompleteAdapter? = null
        private set
    val startAddress: ObservableField<String>
    val startQuery: ObservableField<String>
    private val placesClient: PlacesClient
    /**
     * Fields requested for every place fetch; the success handlers read the place's latLng and
     * address.
     */
    private val placeFields: List<Place.Field> = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
    /**
     * Runs only while no card has been chosen: it takes the adapter's getSelectedCard value and
     * loads the list with it so its position can be looked up when the cards arrive. If
     * getSelectedCard returns null, the next attach loads the cards again.
     */
    private fun initSelectedCard() {
        if (selectedCard == null) {
            selectedCard = acceptedCardAdapter.getSelectedCard()
            loadAcceptedCards(selectedCard)
        }
    }

    /**
     * Only checks origin for null. When startAddress is blank it is filled with the localized
     * current-location label, and existing text is left untouched.
     */
    private fun initStartLocation(origin: LatLng?) {
        if (origin != null) {
            val startAddress: String? = startAddress.get()
            if (startAddress == null || startAddress.isBlank()) {
                this@RoutePlanningViewModel.startAddress.set(getLocalizedStringOrDefault(R.string.current_location))
            } else {
                logger.logWarning("initStartGeoPoint: no need to initialize")
            }
        } else {
            logger.logWarning("initStartGeoPoint: Start GeoPoint equals null")
        }
    }

    private fun showInvalidRoutePlanning() {
        val message = getLocalizedStringOrDefault(R.string.non_valid_route_planning_message)
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Stores the fetched coordinates as the route destination, and after 250 ms puts the address
     * into destinationAddress. The view is then told to show its empty state.
     */
    private fun onDestinationPlaceFetched(startPlace: Place) {
        if (routePlanning != null) {
            routePlanning!!.destination  = startPlace.latLng
        }
        handler.postDelayed(Runnable {
            destinationAddress.set(startPlace.address.toString())
        }, 250)
        if (view != null) {
            view!!.showEmpty()
        }
    }
    /**
     * ApiException failures are logged with their status code and any other exception with its
     * message; both are then passed to showError.
     */
    private fun onPlaceFetchFailed(exception: Exception) {
        if (exception is ApiException) {
            val statusCode: Int = exception.statusCode
            logger.logError("on Place found failure : Place not found, error code - " + statusCode + "; message - " + exception.localizedMessage)
        } else {
            logger.logError("on Place found failure : message - " + exception.localizedMessage)
        }
        showError(exception)
    }

    /**
     * Mirrors the destination handler for the start point, then dismisses the dialog if no
     * destination text has been typed yet, or shows the empty state otherwise.
     */
    private fun onStartPlaceFetched(startPlace: Place) {
        if (routePlanning != null) {
            routePlanning!!.start = startPlace.latLng
        }
        handler.postDelayed(Runnable {
            startAddress.set(startPlace.address.toString())
        }, 250)
        val destinationQuery: String? = destinationQuery.get()
        if (destinationQuery == null || destinationQuery.isEmpty()) {
            if (view != null) {
                view!!.dismissDialog()
            }
        } else {
            if (view != null) {
                view!!.showEmpty()
            }
        }
    }

    /**
     * Sets state to FILL even when the list is null. A selected card that is not found (-1) falls
     * back to position 0.
     */
    private fun setupAcceptedCardAdapter(selectedCard: AcceptedCard?, receivedAcceptedCards: MutableList<AcceptedCard>?) {
        state.set(ScreenState.FILL)
        if (receivedAcceptedCards != null) {
            acceptedCardAdapter.setCardsWithHint(receivedAcceptedCards, getLocalizedStringOrDefault(R.string.route_planning_stations_cards_hint))
            var cardPosition: Int = acceptedCardAdapter.findCardPosition(selectedCard)
            if (cardPosition == -1) {
                cardPosition = 0
            }
            selectedCardPosition.set(cardPosition)
        } else {
            logger.logWarning("setupAcceptedCardAdapter: received from remote list accepted cards is null")
        }
    }

    /**
     * Called only with a non-null item from onRadiusSelected, and does nothing while routePlanning
     * is null.
     */
    private fun updateRadius(selectedRadius: StationRadius) {
        if (routePlanning != null) {
            // Choosing the item equal to the adapter's selectedRadius (its hint) stores null instead of
            // its radius, so that entry leaves the route without a radius value.
            routePlanning!!.radius = if (selectedRadius == stationRadiusAdapter.selectedRadius) null else selectedRadius.radius
        }
    }

    /**
     * The repository call's doOnSubscribe sets LOADING before the request runs. Success goes to
     * setupAcceptedCardAdapter with the passed-in card and failure goes to showError. The
     * subscription is kept in compositeDisposable.
     */
    private fun loadAcceptedCards(selectedCard: AcceptedCard?) {
        val cardsSingle: Single<List<AcceptedCard>> = acceptedCardRepository.getAcceptedCards(StationFilter(), false)
                .doOnSubscribe(object : Consumer<Disposable?> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable?) {
                        state.set(ScreenState.LOADING)
                    }
                })
        val disposable: Disposable = ThreadSchedulers.applyIoSingle(cardsSingle).subscribe(object : Consumer<List<AcceptedCard>?> {
            @Throws(Exception::class)
            override fun accept(list: List<AcceptedCard>?) {
                // The list is copied into a mutable list because setupAcceptedCardAdapter takes a
                // MutableList.
                setupAcceptedCardAdapter(selectedCard, list!!.toMutableList())
            }
        }, object : Consumer<Throwable?> {
            @Throws(Exception::class)
            override fun accept(throwable: Throwable?) {
                showError(throwable!!)
            }
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Clears the typed start text first, then fetches details only when the adapter exists, the
     * item at position is non-null and it has a placeId. Otherwise only the log line runs.
     */
    val startItemClickListener: AdapterView.OnItemClickListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            startQuery.set("")
            val autocompleteItem: PlaceAutocomplete? = if (startAdapter != null) startAdapter!!.getItem(position) else null
            logger.logWarning("onStartSelected: selected - " + if (autocompleteItem != null) autocompleteItem.description else null)
            if (autocompleteItem != null) {
                val id: String? = autocompleteItem.placeId
                if (id != null) {
                    val request: FetchPlaceRequest = FetchPlaceRequest.builder(id, placeFields).build()
                    placesClient.fetchPlace(request)
                            .addOnSuccessListener(object : OnSuccessListener<FetchPlaceResponse?> {
                                override fun onSuccess(response: FetchPlaceResponse?) {
                                    onStartPlaceFetched(response!!.place)
                                }
                            })
                            .addOnFailureListener(object : OnFailureListener {
                                override fun onFailure(exception: Exception) {
                                    onPlaceFetchFailed(exception)
                                }
                            })
                }
            }
        }
    }

    /**
     * Consumes only the key-down event of ENTER by returning true. Key-up events and every other
     * key return false and get default handling.
     */
    val enterKeyListener: View.OnKeyListener = object : View.OnKeyListener {
        override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
            return if (keyEvent!!.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> true
                    else -> false
                }
            } else false
        }
    }

    // Autocomplete adapter
    var destinationAdapter: PlaceAutocompleteAdapter? = null
        private set

    /**
     * Same flow as startItemClickListener, but results go to onDestinationPlaceFetched and nothing
     * is logged on selection.
     */
    val destinationItemClickListener: AdapterView.OnItemClickListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            destinationQuery.set("")
            val autocompleteItem: PlaceAutocomplete? = if (destinationAdapter != null) destinationAdapter!!.getItem(position) else null
            if (autocompleteItem != null) {
                val id: String? = autocompleteItem.placeId
                if (id != null) {
                    val request: FetchPlaceRequest = FetchPlaceRequest.builder(id, placeFields).build()
                    placesClient.fetchPlace(request)
                            .addOnSuccessListener(object : OnSuccessListener<FetchPlaceResponse?> {
                                override fun onSuccess(response: FetchPlaceResponse?) {
                                    onDestinationPlaceFetched(response!!.place)
                                }
                            })
                            .addOnFailureListener(object : OnFailureListener {
                                override fun onFailure(exception: Exception) {
                                    onPlaceFetchFailed(exception)
                                }
                            })
                }
            }
        }
    }
    val destinationQuery: ObservableField<String>
    val destinationAddress: ObservableField<String>

    /**
     * Null until assigned from outside; while it is null, place, card, radius and clear actions
     * leave no coordinates or choices on any route.
     */
    var routePlanning: RoutePlanning? = null
    private var selectedCard: AcceptedCard? = null
    /**
     * With an existing routePlanning, tries to parse startQuery into coordinates through
     * MapUtils.getLatLng and overwrites start with the result. A NumberFormatException keeps the
     * start set earlier by a place fetch, and the same object is returned. With no routePlanning,
     * a new empty RoutePlanning is returned but not stored in the field.
     */
    private fun buildRoutePlanning(): RoutePlanning {
        var routePlanning: RoutePlanning? = routePlanning
        if (routePlanning != null) {
            try {
                val start = MapUtils.getLatLng(startQuery.get())
                if (this@RoutePlanningViewModel.routePlanning != null) {
                    this@RoutePlanningViewModel.routePlanning!!.start = start
                }
                routePlanning = this@RoutePlanningViewModel.routePlanning
            } catch (e: NumberFormatException) {
                // ничего не делаем
            }
            if (routePlanning != null) {
                return routePlanning
            }
        }
        routePlanning = RoutePlanning()
        return routePlanning
    }

    /**
     * Needs routePlanning.isValid() plus non-blank start and destination query text; for example a
     * destination of only spaces makes it false.
     */
    private fun isRoutePlanningValid(routePlanning: RoutePlanning): Boolean {
        // метод проверяет, что все данные для предмета планирования маршрута заполнены
        return if (routePlanning.isValid()) {
            val start: String? = startQuery.get()
            if (start != null && !start.isBlank()) {
                val destination: String? = destinationQuery.get()
                if (destination != null && !destination.isBlank()) {
                    true
                } else false
            } else false
        } else false
    }

    /**
     * Both adapters are created only when mapOptions has bounds. Without bounds they stay null and
     * both item click listeners do nothing.
     */
    private fun setupAutocompleteAdapters() {
        val bounds: LatLngBounds? = mapOptions.latLngBounds
        if (bounds != null) {
            destinationAdapter = PlaceAutocompleteAdapter(
                    application,
                    R.layout.simple_autocomplete_item_layout,
                    bounds
            )
            destinationAdapter!!.setPlacesClient(placesClient)
            startAdapter = PlaceAutocompleteAdapter(application, R.layout.simple_autocomplete_item_layout, bounds)
            startAdapter!!.setPlacesClient(placesClient)
        }
    }

    /**
     * Remembers the card even while routePlanning is null. Picking the entry equal to the
     * adapter's getSelectedCard value stores null on the route instead of that card.
     */
    fun onAcceptedCardSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selectedCard: AcceptedCard? = acceptedCardAdapter.getItem(position)
        this@RoutePlanningViewModel.selectedCard = selectedCard
        if (routePlanning != null) {
            routePlanning!!.acceptedCard = if (selectedCard == acceptedCardAdapter.getSelectedCard()) null else selectedCard
        }
    }

    fun onBackClick(view: View) {
        router.exit()
    }

    /**
     * Unlike onClearStartClick, this also dismisses the view's dialog.
     */
    fun onClearDestinationClick(view: View) {
        if (routePlanning != null) {
            routePlanning!!.destination = null
        }
        destinationQuery.set("")
        if (this.view != null) {
            this.view!!.dismissDialog()
        }
    }

    fun onClearStartClick(view: View) {
        if (routePlanning != null) {
            routePlanning!!.start = null
        }
        startQuery.set("")
    }

    /**
     * Goes through buildRoutePlanning, so the start may be re-parsed from startQuery just before
     * validation.
     */
    fun onSearchClick(view: View) {
        val routePlanning: RoutePlanning = buildRoutePlanning()
        if (isRoutePlanningValid(routePlanning)) {
            // The screen key is passed with the RoutePlanning as its data.
            router.navigateTo("ROUTE_PLANNING_MAP_FRAGMENT", routePlanning)
        } else {
            showInvalidRoutePlanning()
        }
    }

    /**
     * The chosen item is remembered even when it is null, so a later attach may not find a
     * position to restore.
     */
    fun onRadiusSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selectedItem: StationRadius? = stationRadiusAdapter.getItem(position)
        selectedStationRadius = selectedItem
        if (selectedItem != null) {
            updateRadius(selectedItem)
        }
    }

    /**
     * Order matters: the super call attaches the view first, then start text and dialog handling
     * run. The radius adapter is refilled before its position is looked up, and cards are loaded
     * before the card position is searched.
     */
    override fun attachView(baseView: BaseScreenView) {
        super.attachView(baseView)
        if (routePlanning != null) {
            initStartLocation(routePlanning!!.start)
        }
        val destinationQuery: String? = destinationQuery.get()
        if (destinationQuery == null || destinationQuery.isEmpty()) {
            // Captures baseView, so the dismissal reaches the view attached here even if another
            // is attached within 250 ms.
            handler.postDelayed(Runnable {
                baseView.dismissDialog()
            }, 250)
        }
        // Radii come from the view's resources when it provides them, else from the application's.
        // The hint is re-added on every attach.
        stationRadiusAdapter.addHint(MapUtils.getStationRadii(baseView.provideResources() ?: resources).toMutableList(), getLocalizedStringOrDefault(R.string.route_planning_stations_radius_hint))
        val radiusPosition: Int = stationRadiusAdapter.positionOf(selectedStationRadius)
        // A -1 result leaves radiusPosition unchanged.
        if (radiusPosition != -1) {
            this.radiusPosition.set(radiusPosition)
        }
        initSelectedCard()
        // On first attach the cards are usually still loading, so the position is applied later by
        // setupAcceptedCardAdapter.
        val cardPosition: Int = acceptedCardAdapter.findCardPosition(selectedCard)
        if (cardPosition != -1) {
            selectedCardPosition.set(cardPosition)
        }
    }

    /**
     * Sets FAILED before delegating, so every failure path in this class, place fetch or card
     * load, ends with the FAILED state.
     */
    override fun showError(throwable: Throwable, payload: Any?) {
        state.set(ScreenState.FAILED)
        super.showError(throwable, payload)
    }

    companion object {
        val logger: Logger = Logger.forClass(RoutePlanningViewModel::class.java)
    }

    init {
        // The no-argument Handler binds to the Looper of the thread creating the view model, so
        // the delayed posts run on that thread.
        handler = Handler()
        this.application = application
        this.router = router
        this.preferenceManager = preferenceManager
        this.acceptedCardRepository = acceptedCardRepository
        this.mapOptions = mapOptions
        resources = application.getResources()
        acceptedCardAdapter = AcceptedCardAdapter(application)
        selectedCardPosition = ObservableInt()
        state = ObservableField(ScreenState.INIT)
        stationRadiusAdapter = StationRadiiAdapter(application, MapUtils.getStationRadii(resources))
        radiusPosition = ObservableInt()
        startQuery = ObservableField("")
        startAddress = ObservableField("")
        placesClient = Places.createClient(application)
        destinationQuery = ObservableField("")
        destinationAddress = ObservableField("")
        // Runs last so that the null initializers of startAdapter and destinationAdapter, which
        // run earlier in declaration order, do not overwrite the adapters built here.
        setupAutocompleteAdapters()
    }
}

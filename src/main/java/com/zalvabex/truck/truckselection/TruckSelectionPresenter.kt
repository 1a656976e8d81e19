/*
 * Loads every truck from the repository, lets the user filter them by licence plate, pick one and
 * claim it, then stores the choice and leaves the screen. A load goes through loadTrucks and
 * onTrucksLoaded, which caches the full list in trucks and hands it to updateList, where
 * updateState sets the state and the adapter shows the list. Searches filter only that cached
 * list, so the repository is queried again only on a load or a pull-to-refresh. Every change of
 * state is turned into errorMessage by the callback from observeState. Claiming or confirming ends
 * in completeSelection, where whether loginData was set decides between opening a new root screen
 * and exiting.
 */
package com.zalvabex.truck.truckselection

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvabex.truck.Application
import com.zalvabex.truck.adapter.TruckAdapter
import com.zalvabex.truck.adapter.TruckSelectionListener
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.model.Truck
import com.zalvabex.truck.model.rx.Optional
import com.zalvabex.truck.model.temp.LoginData
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.view.contract.BaseScreenView
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.ThreadSchedulers
import ru.terrakok.cicerone.Router
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

/**
 * Fields are initialised in declaration order before the init block, so trucks start loading
 * during construction, before setLoginData or setRefuelMode can be called; those two only affect
 * later back and completion handling.
 */
class TruckSelectionPresenter(
    application: Application,
    private val userRepository: UserRepository,
    override val preferenceManager: SettingsStore,
    override val router: Router,
    private val truckRepository: TruckRepository
) : BaseLocalizedViewModel(application, router, preferenceManager), TruckSelectionListener {

    companion object {
        private val logger: Logger =
            Logger.forClass(TruckSelectionPresenter::class.java)
    }

    enum class State {
        LOADING, EMPTY_LIST, NOT_FOUND_ANY, OK, FAILED
    }

    /**
     * Starts at LOADING; the callback added in observeState maps each later change to
     * errorMessage.
     */
    val state: ObservableField<State> = ObservableField(State.LOADING)

    private var loginData: LoginData? = null

    private var refuelMode: Boolean = false

    val adapter: TruckAdapter = TruckAdapter(this)

    /**
     * Read synchronously with blockingGet during construction. It is assigned nowhere else, so it
     * preselects the truck after each load and drives onConfirmClicked, while taps in the list
     * only change the adapter's selection.
     */
    private var selectedTruck: Truck? = userRepository.getUser().blockingGet().truck

    /**
     * Full, unfiltered result of the last load, or null when the repository returned null;
     * searches filter this rather than what the adapter currently shows.
     */
    private var trucks: List<Truck>? = emptyList()

    val errorMessage: ObservableField<String> = ObservableField()

    /**
     * The !! makes construction throw if the divider drawable cannot be loaded.
     */
    val divider: DividerItemDecoration =
        DividerItemDecoration(application, DividerItemDecoration.VERTICAL).apply {
            val drawable: Drawable? =
                ContextCompat.getDrawable(application, R.drawable.default_rv_divider)
            setDrawable(drawable!!)
        }

    /**
     * Same instance as divider, exposed under a second name.
     */
    val itemDecoration: DividerItemDecoration = divider

    val editorActionListener: TextView.OnEditorActionListener = object : TextView.OnEditorActionListener {

        override fun onEditorAction(editText: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Only the search action is consumed by returning true; any other action returns false
            // so the default editor handling still runs.
            return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                view?.showEmpty()

                performSearch(editText!!.text)
                true
            } else {
                false
            }
        }
    }

    val hasTrucks: ObservableBoolean = ObservableBoolean(true)

    val searchText: ObservableField<String> = ObservableField("")

    val expanded: ObservableBoolean = ObservableBoolean()

    /**
     * Same object as expanded, so toggling expanded also notifies bindings that use listFlag.
     */
    val listFlag: ObservableBoolean = expanded

    val refreshing: ObservableBoolean = ObservableBoolean()

    val refreshListener: SwipeRefreshLayout.OnRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            reloadTrucks()
        }
    }

    val itemAnimator: RecyclerView.ItemAnimator = DefaultItemAnimator()

    /**
     * observeState runs before loadTrucks, so the LOADING set on subscribe and every later state
     * change already update errorMessage.
     */
    init {
        observeState()
        loadTrucks()
    }

    override fun onTruckSelected(truck: Truck) {
        view?.showEmpty()
    }

    /**
     * Claims the adapter's current selection, not the selectedTruck field; with nothing selected
     * it only shows a hint toast.
     */
    fun onClaimClicked(view: View) {
        val selectedTruck: Truck? = adapter.getSelectedTruck()

        if (selectedTruck != null) {
            claimTruck(selectedTruck.id)
        } else {
            Toast.makeText(
                view.context,
                view.context.getString(
                    R.string.make_your_choice_hint
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onTrucksLoaded(trucks: List<Truck>?) {
        refreshing.set(false)

        // The cache must be set before updateList, because updateState checks this.trucks to tell
        // an empty load (EMPTY_LIST) from a search with no match.
        setTrucks(trucks)

        clearSelectedTruck(trucks)

        updateList(trucks, selectedTruck)
    }

    fun onClearSearchClicked(view: View) {
        searchText.set("")

        refreshTrucks()
    }

    /**
     * With loginData present the view retries. Otherwise, in refuel mode, the refuel flag and
     * whether the list was empty are saved on the view before the router exits.
     */
    fun onBackClicked(view: View) {
        if (loginData != null) {
            this.view?.onRetry()
        } else {
            if (refuelMode) {
                val args: Bundle = Bundle()
                args.putBoolean("truck_selection_screen_on_refuel", refuelMode)
                args.putBoolean("EMPTY_KEY_LIST", state.get() == State.EMPTY_LIST)
                this.view?.saveState(args)
            }
            router.exit()
        }
    }

    /**
     * Filters on every text change, not only on the search action.
     */
    fun onSearchTextChanged(searchText: CharSequence, start: Int, before: Int, count: Int) {
        this.searchText.set(searchText.toString())

        performSearch(searchText)
    }

    private fun completeWithTruck(truck: Truck?) {
        completeSelection(truck, null)
    }

    fun onConfirmClicked(view: View) {
        val truck = selectedTruck

        // When a truck was preselected, the first emission of observeTruck leads to
        // returnWithoutTruck, and errors go to showError; without one it returns at once.
        if (truck != null) {
            val observeTruck: Observable<Optional<Truck>> =
                truckRepository.observeTruck(truck.id)
            ThreadSchedulers.applyIoObservable(observeTruck)
                .take(1)
                .subscribe({
                    returnWithoutTruck()
                }, { throwable ->
                    showError(throwable)
                })
                .addTo(compositeDisposable)

            return
        }

        returnWithoutTruck()
    }

    fun setLoginData(loginData: LoginData?) {
        this.loginData = loginData
    }

    fun setRefuelMode(refuelMode: Boolean) {
        this.refuelMode = refuelMode
    }

    fun onBackPressed() {
        navigateBack()
    }

    /**
     * Fills in the default message only when none is set, since the state callback writes null
     * while no view is attached.
     */
    override fun attachView(baseView: BaseScreenView) {
        super.attachView(baseView)

        val message: String? = errorMessage.get()

        if (message == null || message.isEmpty()) {
            errorMessage.set(
                baseView.getStringResource(
                    R.string.error_message_have_no_trucks
                )
            )
        }
    }

    /**
     * Stops the refresh spinner and marks FAILED before the base class reports the error.
     */
    override fun showError(throwable: Throwable, payload: Any?) {
        refreshing.set(false)
        state.set(State.FAILED)

        super.showError(throwable, payload)
    }

    val isEmptyList: Boolean
        get() = State.EMPTY_LIST == state.get()

    /**
     * Order: state OK, the bundle is saved on the view, the truck is persisted without waiting,
     * login data is applied, then navigation. The parameter named state shadows the field, hence
     * this.state.
     */
    private fun completeSelection(truck: Truck?, state: Bundle?) {
        this.state.set(State.OK)
        view?.saveState(state)

        saveSelectedTruck(truck)

        applyLoginData()

        navigateToRoutes()
    }

    private fun searchTruck(sequence: CharSequence): Single<List<Truck>> {
        // Case-insensitive substring match on licensePlate; for example "ab" matches "XAB-123",
        // and an empty query matches every truck. The !! throws on a null plate, and that error
        // reaches performSearch's error handler.
        return Single.fromCallable {
            val list = trucks

            if (list != null) {
                val filtered: MutableList<Truck> = arrayListOf()

                for (truck in list) {
                    if (truck.licensePlate!!.contains(sequence, true)) {
                        filtered.add(truck)
                    }
                }
                return@fromCallable filtered
            }

            return@fromCallable list
        }
    }

    private fun returnWithoutTruck() {
        val args: Bundle = Bundle()

        // Outside refuel mode the bundle stays empty.
        if (refuelMode) {
            args.putBoolean("truck_selection_screen_on_refuel", true)
            args.putBoolean("ON_USE_WITHOUT_VEHICLE", true)
        }

        completeSelection(null, args)
    }

    override fun navigateBack() {
        if (loginData != null) {
            view?.onRetry()
        } else {
            router.exit()
        }
    }

    /**
     * After a login flow every activity in the task is finished and the routes list becomes the
     * new root; otherwise the router just exits.
     */
    private fun navigateToRoutes() {
        if (loginData != null) {
            view?.finishAffinity()

            router.newRootScreen("ROUTES_LIST_ACTIVITY")
        } else {
            router.exit()
        }
    }

    private fun observeState() {
        state.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // Only NOT_FOUND_ANY gets the no-match message; every other state, including OK
                // and LOADING, resets it to the no-trucks message.
                if (state.get() == State.NOT_FOUND_ANY) {
                    errorMessage.set(
                        view?.getStringResource(
                            R.string.error_message_dont_find_any_trucks
                        )
                    )
                } else {
                    errorMessage.set(
                        view?.getStringResource(
                            R.string.error_message_have_no_trucks
                        )
                    )
                }
            }
        })
    }

    private fun setTrucks(trucks: List<Truck>?) {
        this.trucks = trucks

        // Reflects the full cached list, not the filtered one shown by the adapter.
        hasTrucks.set(trucks != null && trucks.isNotEmpty())
    }

    private fun updateList(trucks: List<Truck>?, selectedTruck: Truck? = null) {
        updateState(trucks)

        // A null list is shown as empty, with the given truck passed on as the selection.
        adapter.updateTrucks(trucks ?: emptyList(), selectedTruck)
    }

    private fun applyLoginData() {
        loginData?.let {
            // The token is stored before the driver save is subscribed, and navigation does not
            // wait for the driver save to finish.
            preferenceManager.setToken(loginData!!.token)

            loginData?.driver?.let {
                userRepository.saveDriver(loginData!!.driver!!).subscribe()
            }
        }
    }

    private fun saveSelectedTruck(truck: Truck?) {
        // Failures are only logged; the caller goes on to navigate without waiting.
        userRepository.saveTruck(truck).subscribe({ }, { logger.logWarning("saveTruck: failed to store truck locally") })
    }

    private fun clearSelectedTruck(trucks: List<Truck>?) {
        // An empty or null load clears the stored truck, while the selectedTruck field keeps its
        // value.
        if (trucks == null || trucks.isEmpty()) {
            ThreadSchedulers.applyComputationCompletable(userRepository.saveTruck(null))
                .subscribe({ }, { logger.logWarning("saveTruck: failed to store truck locally") })
        }
    }

    // An empty result counts as an empty list only when no trucks are loaded at all;
    // otherwise it means the search found nothing.
    private fun updateState(trucks: List<Truck>?) {
        if (trucks == null || trucks.isEmpty()) {
            if (this.trucks == null || this.trucks!!.isEmpty()) {
                state.set(State.EMPTY_LIST)
                return
            }
        }

        // Reached with an empty result only when the cache holds trucks, so with 5 cached and 0
        // matches the state is NOT_FOUND_ANY.
        if (trucks == null || trucks.isEmpty()) {
            state.set(State.NOT_FOUND_ANY)
        } else {
            state.set(State.OK)
        }
    }

    /**
     * LOADING is set on subscribe, and the truck the repository returns is the one saved by
     * completeWithTruck.
     */
    private fun claimTruck(id: Int) {
        val claimTruck: Observable<Truck> = truckRepository.claimTruck(id)
            .doOnSubscribe {
                state.set(State.LOADING)
            }
        ThreadSchedulers.applyIoObservable(claimTruck)
            .subscribe({ truck ->
                completeWithTruck(truck)
            }, { throwable ->
                showError(throwable)
            })
            .addTo(compositeDisposable)
    }

    private fun refreshTrucks() {
        // The state goes back to OK at once. When the cache is null or empty, the trucks are
        // fetched again, which sets LOADING.
        this.state.set(State.OK)

        if (trucks.isNullOrEmpty()) {
            loadTrucks()
        } else {
            // Shows the full list again and toggles the expanded flag once the adapter is updated
            adapter.updateTrucks(trucks!!, callback = {
                expanded.set(!expanded.get())
            })
        }
    }

    private fun loadTrucks() {
        val getAllTrucks: Single<List<Truck>> = truckRepository.getAllTrucks()
            .doOnSubscribe {
                state.set(State.LOADING)
            }
        ThreadSchedulers.applyIoSingle(getAllTrucks)
            .subscribe({ trucks ->
                onTrucksLoaded(trucks)
            }, { throwable ->
                showError(throwable)
            })
            .addTo(compositeDisposable)
    }

    private fun reloadTrucks() {
        // The refresh indicator is turned off again in onTrucksLoaded or showError, and the
        // cleared search text keeps the field in step with the full list that is loaded next.
        refreshing.set(true)
        searchText.set("")
        loadTrucks()
    }

    private fun performSearch(searchText: CharSequence) {
        val search: Single<List<Truck>> = searchTruck(searchText)
            .doOnSubscribe {
                state.set(State.LOADING)
            }
        // Each call adds its own subscription to compositeDisposable, and earlier searches are not
        // cancelled.
        ThreadSchedulers.applyIoSingle(search)
            .subscribe({
                updateList(it)
            }, {
                showError(it)
            })
            .addTo(compositeDisposable)
    }
}

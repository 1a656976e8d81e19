/*
 * Drives a country picker that works like the brand picker: loadCountries fetches countries for a
 * StationFilter, takes the filter's countries as the starting selection and fills the
 * PropertyAdapter, and search text narrows the cached list without another repository call. state
 * reports LOADING, COMPLETED, EMPTY or FAILED for bound views, and each subscription goes into
 * compositeDisposable. Several properties are second names for the same objects, so bindings that
 * use either name share one instance. Confirming or system back returns the selected items to the
 * view as a Bundle and then exits, while onBackClicked exits without returning them.
 */
package com.zalvabex.truck.address.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.filter.Country
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.model.filter.StationProperty
import com.zalvabex.truck.repository.api.CountryRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.adapter.PropertyAdapter
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applySchedulers
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.view.contract.BundleView
import ru.terrakok.cicerone.Router
import io.reactivex.Single

class CountrySelectionPresenter(application: Application,
                                override val router: Router,
                                override val preferenceManager: SettingsStore,
                                private val countryRepository: CountryRepository)
    : BaseLocalizedViewModel(application, router, preferenceManager) {

    enum class State {
        INIT, LOADING, COMPLETED, EMPTY, FAILED
    }

    companion object {
        val log: Logger = Logger.forClass(CountrySelectionPresenter::class.java)
    }

    val state = ObservableField(State.INIT)
    /**
     * Same ObservableField as state, not a copy; a value set through either name is seen through
     * both.
     */
    val loadState = state
    val selectionTracker = PropertyAdapter()
    /**
     * Alias of selectionTracker; one adapter instance serves both names.
     */
    val adapter = selectionTracker

    val searchText = ObservableField("")
    /**
     * Alias of searchText; both names bind to one field.
     */
    val searchFilter = searchText
    /**
     * Reset from filter.countries on load and from the adapter on every search text change;
     * applyCountriesToSelection reads it, so an apply before any load or search throws on the
     * uninitialized property.
     */
    private lateinit var selected: List<StationProperty>
    val divider = DividerItemDecoration(application, DividerItemDecoration.VERTICAL)
    /**
     * Alias of divider, so it carries the drawable set in init.
     */
    val itemDecorator = divider

    /**
     * Cache of the last successful load, the only source for searches and for restoring the full
     * list.
     */
    private var countries: List<Country> = ArrayList()

    init {
        // The !! makes construction throw if the divider drawable is missing.
        val drawable = ContextCompat.getDrawable(application, R.drawable.default_rv_divider)!!
        divider.setDrawable(drawable)
    }

    /**
     * Back navigation returns the current selection just as the confirm button does.
     */
    override fun navigateBack() {
        confirmSelection()
    }

    /**
     * Handles only IME_ACTION_SEARCH, returning true so that keyboard action is consumed; other
     * actions return false.
     */
    val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                view?.showEmpty()
                true
            }
            else -> false
        }
    }
    /**
     * Same listener object as editorActionListener.
     */
    val onEditorActionListener = editorActionListener

    fun loadCountries(filter: StationFilter) {
        // These countries are re-checked in the adapter once the load succeeds.
        selected = filter.countries

        countryRepository.getCountries(filter, filter.authorised)
                .doOnSubscribe { state.set(State.LOADING) }
                .applySchedulers()
                .subscribe({
                    log.logInfo("initStationCountryAdapter: count of station countries - ${it.size}")
                    state.set(State.COMPLETED)
                    countries = it
                    // countries is replaced only on success; after a failure, searches keep
                    // filtering whatever was loaded before, an empty list at first.
                    selectionTracker.addItem(countries, selected)
                }, {
                    state.set(State.FAILED)
                    showError(it)
                })
                .apply { compositeDisposable.add(this) }
    }

    /**
     * Leaves without handing any selection to the view.
     */
    fun onBackClicked(view: View) {
        router.exit()
    }

    fun onClearClicked(view: View) {
        selectionTracker.toggleSelected()
        searchText.set("")
    }

    fun onApplyClicked(view: View) {
        searchText.set("")
        applyCountriesToSelection()
    }

    /**
     * Shows the whole cached list again with selected re-checked and state COMPLETED, which also
     * replaces EMPTY or FAILED.
     */
    private fun applyCountriesToSelection() {
        state.set(State.COMPLETED)
        selectionTracker.clearItems()
        selectionTracker.addItem(countries, selected)
    }

    fun onSearchTextChanged(searchText: CharSequence, start: Int, before: Int, count: Int) {
        // Remember the current selection before the list is filtered again
        selected = selectionTracker.getSelectedList() ?: emptyList()
        this.searchText.set(searchText.toString())
        // Whitespace-only text counts as blank and restores the full list.
        if (searchText.isNotBlank()) {
            searchCountry(searchText)
                    .doOnSubscribe { state.set(State.LOADING) }
                    .applySchedulers()
                    .subscribe({
                        showCountries(it)
                    }, {
                        state.set(State.FAILED)
                        showError(it)
                    })
                    .apply { compositeDisposable.add(this) }
        } else {
            applyCountriesToSelection()
        }
    }

    /**
     * Case-insensitive substring match over the cache: for names Norway and Poland, query "LAN"
     * keeps Poland only. A null name makes !! throw inside fromCallable, so the error branch sets
     * FAILED.
     */
    private fun searchCountry(query: CharSequence): Single<List<Country>> {
        return Single.fromCallable {
            countries.filter {
                it.name!!.contains(query, true)
            }
        }
    }

    /**
     * Clearing the adapter before setting EMPTY leaves no rows from the previous query on screen.
     */
    private fun showCountries(countries: List<Country>) {
        if (countries.isEmpty()) {
            selectionTracker.clearItems()
            state.set(State.EMPTY)
        } else {
            state.set(State.COMPLETED)
            selectionTracker.clearItems()
            selectionTracker.addItem(countries, selected)
        }
    }

    private fun returnSelection(items: List<StationProperty>) {
        val result = Bundle()
        // The key must match what the receiver reads. The cast throws unless the view is a
        // BundleView.
        result.putParcelableArrayList("country_list_key", ArrayList(items))
        (view as BundleView).restoreBundle(result)
    }

    private fun confirmSelection() {
        val items = selectionTracker.getSelectedList() ?: emptyList()
        // The selection is handed to the view before router.exit() runs.
        returnSelection(items)
        router.exit()
    }

    fun onConfirmClicked(view: View) {
        confirmSelection()
    }
}

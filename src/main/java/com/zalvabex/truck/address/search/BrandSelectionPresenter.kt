/*
 * Drives a brand picker screen: loadBrands fetches brands for a StationFilter, takes the filter's
 * networks as the starting selection and fills the PropertyAdapter, while search text narrows the
 * cached list in memory without another repository call. The state field moves through LOADING,
 * COMPLETED, EMPTY or FAILED so bound views can switch their display. Every subscription is added
 * to compositeDisposable from the base view model. Confirming or system back packs the adapter's
 * selected items into a Bundle, hands it to the view, then exits through the router, while
 * onBackClicked exits without returning anything.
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
import com.zalvabex.truck.model.filter.Brand
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.model.filter.StationProperty
import com.zalvabex.truck.repository.api.BrandRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.adapter.PropertyAdapter
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applySchedulers
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.view.contract.RestorableView
import ru.terrakok.cicerone.Router
import io.reactivex.Single

class BrandSelectionPresenter(application: Application,
                              override val router: Router,
                              override val preferenceManager: SettingsStore,
                              private val brandRepository: BrandRepository)
    : BaseLocalizedViewModel(application, router, preferenceManager) {

    /**
     * Screen phases; INIT holds until a load, search or apply sets another value.
     */
    enum class State {
        INIT, LOADING, COMPLETED, EMPTY, FAILED
    }

    companion object {
        val log: Logger = Logger.forClass(BrandSelectionPresenter::class.java)
    }

    val state = ObservableField(State.INIT)
    /**
     * Holds the listed items and their selection; each filter pass clears it and rebuilds it from
     * a brand list plus selected rather than filtering in place.
     */
    val selectionTracker = PropertyAdapter()

    val searchText = ObservableField("")
    /**
     * Selection to re-check whenever the list is rebuilt; loadBrands sets it and each search text
     * change refreshes it from the adapter, so applyBrandsToSelection reading it before either has
     * run throws on the uninitialized property.
     */
    private lateinit var selected: List<StationProperty>
    val divider = DividerItemDecoration(application, DividerItemDecoration.VERTICAL)

    /**
     * Full unfiltered result of the last successful load; searches filter this copy, not the
     * repository.
     */
    private var brands: List<Brand> = ArrayList()

    init {
        // The !! throws during construction if the divider drawable cannot be resolved.
        val drawable = ContextCompat.getDrawable(application, R.drawable.default_rv_divider)!!
        divider.setDrawable(drawable)
    }

    /**
     * System back confirms the selection, so leaving this way still returns the chosen brands.
     */
    override fun navigateBack() {
        confirmSelection()
    }

    /**
     * Consumes only the IME search action by returning true; any other action returns false and is
     * left to the default handling.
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

    fun loadBrands(filter: StationFilter) {
        // The filter's networks become the preselected items once the brands arrive.
        selected = filter.networks

        brandRepository.getBrands(filter, filter.authorised)
                .doOnSubscribe { state.set(State.LOADING) }
                .applySchedulers()
                .subscribe({
                    log.logInfo("initStationNetworksAdapter: count of station network - ${it.size}")
                    state.set(State.COMPLETED)
                    brands = it
                    // Only the success branch stores brands, so after a failed load searches run
                    // against the previous list, which is empty at first.
                    selectionTracker.addItem(brands, selected)
                }, {
                    state.set(State.FAILED)
                    showError(it)
                })
                .apply { compositeDisposable.add(this) }
    }

    /**
     * Exits without calling returnSelection, unlike navigateBack and onConfirmClicked.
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
        applyBrandsToSelection()
    }

    /**
     * Restores the full brand list with the remembered selection and replaces any EMPTY or FAILED
     * state with COMPLETED.
     */
    private fun applyBrandsToSelection() {
        state.set(State.COMPLETED)
        selectionTracker.clearItems()
        selectionTracker.addItem(brands, selected)
    }

    fun onSearchTextChanged(searchText: CharSequence, start: Int, before: Int, count: Int) {
        // Remember the current selection before the list is filtered again
        selected = selectionTracker.getSelectedList() ?: emptyList()
        this.searchText.set(searchText.toString())
        // Blank text, including text of only spaces, shows the full list instead of searching.
        if (searchText.isNotBlank()) {
            searchCountry(searchText)
                    .doOnSubscribe { state.set(State.LOADING) }
                    .applySchedulers()
                    .subscribe({
                        showBrands(it)
                    }, {
                        state.set(State.FAILED)
                        showError(it)
                    })
                    .apply { compositeDisposable.add(this) }
        } else {
            applyBrandsToSelection()
        }
    }

    /**
     * Filters the cached brands by case-insensitive substring: with names Alpha and Beta, query
     * "AL" keeps only Alpha. A null name makes !! throw inside the callable, which reaches the
     * subscriber's error branch and sets FAILED.
     */
    private fun searchCountry(query: CharSequence): Single<List<Brand>> {
        return Single.fromCallable {
            brands.filter {
                it.name!!.contains(query, true)
            }
        }
    }

    /**
     * No match clears the adapter and sets EMPTY; otherwise the matches are shown with selected
     * re-checked.
     */
    private fun showBrands(brands: List<Brand>) {
        if (brands.isEmpty()) {
            selectionTracker.clearItems()
            state.set(State.EMPTY)
        } else {
            state.set(State.COMPLETED)
            selectionTracker.clearItems()
            selectionTracker.addItem(brands, selected)
        }
    }

    private fun returnSelection(items: List<StationProperty>) {
        val result = Bundle()
        // The receiving side must read this same key. The cast throws if the view is not a
        // RestorableView.
        result.putParcelableArrayList("brand_list_key", ArrayList(items))
        (view as RestorableView).restoreState(result)
    }

    private fun confirmSelection() {
        val items = selectionTracker.getSelectedList() ?: emptyList()
        // The result reaches the view before router.exit() is called.
        returnSelection(items)
        router.exit()
    }

    fun onConfirmClicked(view: View) {
        confirmSelection()
    }
}

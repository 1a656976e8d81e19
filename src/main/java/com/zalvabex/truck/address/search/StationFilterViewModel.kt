/*
 * Backs a station filter screen: it keeps one StationFilter per authorised flag in SettingsStore,
 * restores it when setAuthorised is called and saves or clears it when the user leaves.
 * setAuthorised must run first, because it loads the saved filter, the range and (for unauthorised
 * users) the accepted-card list. Choosing a card by touch reloads the countries, brands and
 * addresses for the new filter. Each reply keeps only those selections the repository still
 * returns and sends them to the FilterView. Every load sets state to LOADING, then to FILL on
 * success or FAILED on error.
 */
package com.zalvabex.truck.address.search

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.model.filter.AcceptedCard
import com.zalvabex.truck.model.filter.Address
import com.zalvabex.truck.model.filter.Brand
import com.zalvabex.truck.model.filter.Country
import com.zalvabex.truck.model.filter.StationFilter
import com.zalvabex.truck.repository.api.AcceptedCardRepository
import com.zalvabex.truck.repository.api.AddressRepository
import com.zalvabex.truck.repository.api.BrandRepository
import com.zalvabex.truck.repository.api.CountryRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.adapter.AcceptedCardAdapter
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoObservable
import com.zalvabex.truck.util.applyIoSingle
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import com.zalvabex.truck.view.contract.BaseScreenView
import com.zalvabex.truck.view.contract.FilterView
import com.zalvabex.truck.state.ScreenState
import ru.terrakok.cicerone.Router
import io.reactivex.rxkotlin.addTo

class StationFilterViewModel(override val application: Application,
                             override val router: Router,
                             override val preferenceManager: SettingsStore,
                             private val acceptedCardRepository: AcceptedCardRepository,
                             private val brandRepository: BrandRepository,
                             private val countryRepository: CountryRepository,
                             private val addressRepository: AddressRepository) : BaseLocalizedViewModel(application, router,
        preferenceManager) {

    companion object {
        private val log = Logger.forClass(StationFilterViewModel::class.java)
    }

    /**
     * Returns false so the touch is not consumed and the spinner still opens. It only flags that
     * the next card selection came from the user.
     */
    val touchListener = View.OnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            setTouched(true)
        }
        false
    }

    /**
     * Chooses which saved filter is read and written. Only unauthorised users get the
     * accepted-card list.
     */
    var authorised: Boolean = false
        private set
    /**
     * The single filter object shared by every step. buildFilter, the open*Selection methods and
     * the update methods all change it in place.
     */
    var filter: StationFilter = StationFilter()
        private set

    val state = ObservableField(ScreenState.INIT)

    /**
     * Both labels start from the same 0 and 100 bounds that toRangeValue uses.
     */
    val rangeMinLabel = ObservableField(application.resources.getString(R.string.range_value, 0))
    val rangeMaxLabel = ObservableField(application.resources.getString(R.string.range_value, 100))
    val range = ObservableInt(0)
    /**
     * Set on touch-down and cleared after the selection it enabled, so onCardSelected reacts to
     * one selection per touch.
     */
    private var touched = false

    val cardAdapterValue = AcceptedCardAdapter(application)
    val cardAdapter = cardAdapterValue
    val selectedCardPosition = ObservableInt()
    /**
     * Holds the latest spinner choice even when the filter is not updated from it.
     */
    private var selectedAcceptedCard : AcceptedCard? = null

    /**
     * If the chosen card equals what the adapter's getSelectedCard returns, the filter stores no
     * card (null) instead of that card.
     */
    private fun applyAcceptedCard() {
        filter.acceptedCard = if (selectedAcceptedCard == cardAdapterValue.getSelectedCard()) null else selectedAcceptedCard
    }

    private fun commitFilter() {
        // buildFilter returns this.filter itself, so the object logged and saved is the live
        // filter.
        val networkFilter = buildFilter()
        log.logInfo("onFilterSet: created filter - $networkFilter")
        when {
            // A filter that reports isEmpty is removed from settings rather than saved, so an
            // empty filter is never stored.
            networkFilter.isEmpty() -> preferenceManager.removeStationFilter(authorised)
            else -> preferenceManager.saveStationFilter(networkFilter, authorised)
        }
        log.logDebug("onFilterSet: saving filter - $networkFilter")
    }

    private fun onAcceptedCardsLoaded(selectedAcceptedCard: AcceptedCard?,
                                      acceptedCards: List<AcceptedCard>?) {
        // FILL is set even when the list is null, so the screen leaves LOADING either way.
        state.set(ScreenState.FILL)
        if (acceptedCards != null) {
            cardAdapterValue.setCardsWithHint(acceptedCards.toMutableList(), getLocalizedStringOrDefault(R.string.accepted_card_hint))
            // findCardPosition gives -1 when the card is not in the list, and the spinner then
            // falls back to position 0.
            val cardPosition = cardAdapterValue.findCardPosition(selectedAcceptedCard)
            selectedCardPosition.set(if (cardPosition == -1) 0 else cardPosition)
        } else {
            log.logWarning("setupAcceptedCardAdapter: received from remote list accepted cards is null")
        }
    }

    // Address list
    private fun pushAddressesToView(addresses: List<Address>?) {
        (view as FilterView).showAddresses(addresses)
    }

    /**
     * Keeps the previous selection in its own order, dropping addresses that are not in the new
     * list (compared with contains, so by equals). For example, a selection of [A, B] with a reply
     * of [B, C] becomes [B].
     */
    private fun updateAddressTags(newAddresses: List<Address>) {
        state.set(ScreenState.FILL)
        log.logInfo("updateAddressTags: new address list - $newAddresses")
        val updatedAddresses = filter.addresses.filter { newAddresses.contains(it) }.toMutableList()
        filter.addresses = updatedAddresses
        pushAddressesToView(updatedAddresses)
    }

    // Network list
    private fun pushNetworksToView(networks: List<Brand>?) {
        (view as FilterView).showBrands(networks)
    }

    /**
     * Same pruning as updateAddressTags, applied to the selected brands.
     */
    private fun updateNetworks(newNetworks: List<Brand>) {
        state.set(ScreenState.FILL)
        val updatedNetworks = filter.networks.filter { newNetworks.contains(it) }.toMutableList()
        filter.networks = updatedNetworks
        pushNetworksToView(updatedNetworks)
    }

    // Country list
    private fun pushCountriesToView(countries: List<Country>?) {
        (view as FilterView).showCountries(countries)
    }

    /**
     * Same pruning as updateAddressTags, applied to the selected countries.
     */
    private fun updateCountries(newCountries: List<Country>) {
        state.set(ScreenState.FILL)
        val updatedCountries = filter.countries.filter { newCountries.contains(it) }.toMutableList()
        filter.countries = updatedCountries
        pushCountriesToView(updatedCountries)
    }

    /**
     * Maps a seek-bar percentage onto the 0..100 span with integer math. With these bounds the
     * value passes through unchanged, for example 37 → 37 * 100 / 100 = 37.
     */
    private fun toRangeValue(value: Int): Int {
        val minValue = 0
        val maxValue = 100
        val max = maxValue - minValue
        val realPercent = value * max / 100
        return minValue + realPercent
    }

    private fun buildFilter(): StationFilter {
        return filter.apply {
            // A range of 0 is stored as null, so an untouched slider adds no range to the filter.
            this.range = if (this@StationFilterViewModel.range.get() != 0) this@StationFilterViewModel.range.get() else null
            // Stamps the filter with the time of each commit.
            this.updatedAt = System.currentTimeMillis()
        }
    }

    /**
     * Clears the view first and then the filter lists, replacing each list with a new empty one
     * rather than clearing it in place.
     */
    private fun resetFilter() {
        pushNetworksToView(null)
        filter.networks = arrayListOf()

        pushCountriesToView(null)
        filter.countries = arrayListOf()

        pushAddressesToView(null)
        filter.addresses = arrayListOf()

        range.set(0)

        // Only unauthorised users have a card list, so only they get the spinner reset and the
        // cards reloaded with no preselection.
        if (!authorised) {
            selectedCardPosition.set(0)
            loadAcceptedCards(null)
        }

        view?.setResultOk()
    }

    private fun finishSelection() {
        view?.setResultOk()
        router.exit()
    }

    private fun loadAcceptedCards(selectedAcceptedCard: AcceptedCard?) {
        // The reply goes to onAcceptedCardsLoaded with the card to preselect. An error goes to
        // showError, which sets FAILED. The disposable is kept in compositeDisposable.
        val disposable = acceptedCardRepository.getAcceptedCards(filter, authorised)
                .doOnSubscribe { state.set(ScreenState.LOADING) }
                .applyIoSingle()
                .subscribe({
                               onAcceptedCardsLoaded(selectedAcceptedCard, it.toList())
                           }, {
                               showError(it)
                           })
        compositeDisposable.add(disposable)
    }

    private fun initFilter() {
        // Falls back to a new empty filter when nothing is saved for this authorised flag.
        filter = preferenceManager.getStationFilter(authorised) ?: StationFilter()
        log.logWarning("initFilter: authorised - $authorised; saved filter - $filter")

        restoreAcceptedCard()

        // Restores the slider, and a null saved range shows as 0.
        range.set(filter.range ?: 0)
    }

    fun onRangeChanged(seekBar: View, value: Int, fromUser: Boolean) {
        range.set(toRangeValue(value))
        log.logDebug("onRangeChanged: range - ${range.get()}")
    }

    fun setTouched(state: Boolean) {
        touched = state
    }

    /**
     * Entry point after construction: it reloads all filter state for the given flag.
     */
    fun setAuthorised(state: Boolean) {
        authorised = state
        initFilter()
    }

    fun restoreAcceptedCard() {
        if (!authorised) {
            // Preselects the saved card, or else what the adapter reports as selected.
            selectedAcceptedCard = filter.acceptedCard ?: cardAdapterValue.getSelectedCard()
            loadAcceptedCards(selectedAcceptedCard)
        }
    }

    fun loadAddresses() {
        // Sends the ids of the already selected addresses so the repository can take them into
        // account.
        val selectedAddresses = ArrayList(filter.addresses.map { it.id })
        log.logWarning("updateAvailableAddressList: selectedAddresses - ${selectedAddresses.size}")

        // Uses filter.authorised, which the open*Selection methods copy from this view model, not
        // the authorised property directly.
        val disposable = addressRepository.getAddresses(0, 50, null, filter, selectedAddresses, null, filter.authorised)
                .doOnSubscribe { state.set(ScreenState.LOADING) }
                .applyIoObservable()
                .subscribe({
                               updateAddressTags(it)
                           }, {
                               showError(it)
                           })
        disposable.addTo(compositeDisposable)
    }

    fun loadBrands() {
        val disposable = brandRepository.getBrands(filter, filter.authorised)
                .doOnSubscribe { state.set(ScreenState.LOADING) }
                .applyIoSingle()
                .subscribe({
                               updateNetworks(it)
                           }, {
                               showError(it)
                           })
        compositeDisposable.add(disposable)
    }

    fun loadCountries() {
        val disposable = countryRepository.getCountries(filter, filter.authorised)
                .doOnSubscribe { state.set(ScreenState.LOADING) }
                .applyIoSingle()
                .subscribe({
                               updateCountries(it)
                           }, {
                               showError(it)
                           })
        disposable.addTo(compositeDisposable)
    }

    override fun navigateBack() {
        // Pressing back commits the filter exactly as onApply does.
        commitFilter()
        finishSelection()
    }

    override fun attachView(view: BaseScreenView) {
        super.attachView(view)
        // Passes copies of the lists, so later changes to the filter do not alter what the view
        // was given.
        pushNetworksToView(filter.networks.toList())
        pushCountriesToView(filter.countries.toList())
        pushAddressesToView(filter.addresses.toList())
    }

    override fun showError(throwable: Throwable, extra: Any?) {
        // Sets FAILED before the base class handles the error, for every load that fails.
        state.set(ScreenState.FAILED)
        super.showError(throwable, extra)
    }

    fun onCardSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Every selection is recorded, but it is applied to the filter only when a touch came
        // first.
        selectedAcceptedCard = cardAdapterValue.getItem(position)
        if (touched) {
            applyAcceptedCard()
            loadCountries()
            loadBrands()
            loadAddresses()
            // The flag is cleared only after the three reloads have started, so the next untouched
            // selection is ignored.
            touched = false
        }
    }

    fun openAddressSelection(view: View) {
        log.logWarning("onAddressSelectionStarted: filter - $filter; authorised - $authorised")
        // Copies the flag into the shared filter before passing that same object to the next
        // screen.
        router.navigateTo("ADDRESS_SELECTION_FRAGMENT", filter.apply {
            this.authorised = this@StationFilterViewModel.authorised
        })
    }

    fun openBrandSelection(view: View) {
        log.logInfo("onBrandSelectionStarted: filter - $filter; authorised - $authorised")
        router.navigateTo("BRAND_SELECTION_FRAGMENT", filter.apply {
            this.authorised = this@StationFilterViewModel.authorised
        })
    }

    fun onReset(view: View) {
        // resetFilter marks the result OK, then the saved filter for this flag is deleted and the
        // screen closes without saving.
        resetFilter()
        preferenceManager.removeStationFilter(authorised)
        router.exit()
    }

    fun openCountrySelection(view: View) {
        log.logWarning("onCountrySelectionStarted: filter - $filter; authorised - $authorised")
        router.navigateTo("COUNTRY_SELECTION_FRAGMENT", filter.apply {
            this.authorised = this@StationFilterViewModel.authorised
        })
    }

    fun onApply(view: View) {
        // Saves the filter (or removes it if it is empty), reports OK and closes the screen.
        commitFilter()
        finishSelection()
    }
}

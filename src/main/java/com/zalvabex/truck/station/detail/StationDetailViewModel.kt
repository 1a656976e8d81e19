/*
 * Backs a station card. The constructor registers a callback before putting the station into an
 * ObservableParcelable, so the callback fires and copies name, address, location, coordinates,
 * photo, logo, distance and the favourite flag into observable fields the layout binds to. The
 * flags compact, refuelEnabled and toggleable are fixed per instance. They decide the refuel
 * button state, whether the mobile payment row shows, whether expansion toggles, and whether
 * accepted cards are loaded. Click handlers act on the last observed station and report to the
 * listener from setListener, using the position from setPosition.
 */
package com.zalvabex.truck.station.detail

import android.content.res.Resources
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableParcelable
import androidx.lifecycle.ViewModel
import com.zalvabex.truck.adapter.AcceptedCardRecyclerAdapter
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.model.filter.AcceptedCard
import com.zalvabex.truck.util.CardFilterParser
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.StationFormatter
import com.zalvabex.truck.util.TextFormatter

class StationDetailViewModel(private val resources: Resources?,
                             station: Station?,
                             private val compact: Boolean = false,
                             private val refuelEnabled: Boolean = true,
                             private val toggleable: Boolean = true) : ViewModel() {

    private var listener: StationActionListener? = null
    /**
     * Assigned last inside the callback, so it stays null until a non-null station is observed;
     * every click handler does nothing while it is null.
     */
    var station: Station? = null
    private val stationObservable: ObservableParcelable<Station> = ObservableParcelable()
    val expanded = ObservableBoolean(false)
    private val groupNameField = ObservableField("")
    private val addressField = ObservableField("")
    private val locationField = ObservableField("")
    private val hoursField = ObservableField("")
    private val photoField = ObservableField("")
    private val logoField = ObservableField("")
    private val distanceField = ObservableField("")
    private val favourite = ObservableBoolean()
    private val refuelAllowedState = ObservableBoolean(false)
    private val refuelButtonVisible = ObservableBoolean(false)
    val cardsAdapter: AcceptedCardRecyclerAdapter = AcceptedCardRecyclerAdapter()
    private val mobilePaymentVisible = ObservableBoolean(false)
    /**
     * Supplied through setPosition and passed unchanged to onStationRemoved and onStationUpdated;
     * defaults to 0.
     */
    private var position: Int = 0

    // Copies every newly observed station into the bound fields
    private val stationCallback: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, i: Int) {
            val station = stationObservable.get()
            // Reacts only to changes on stationObservable that carry a station; a null station
            // leaves every field as it was.
            if (sender === stationObservable && station != null) {
                groupNameField.set(station.groupName)
                addressField.set(station.address)
                locationField.set(TextFormatter.concatAddressParts(station.city, station.country))
                // Latitude text and longitude text joined by one space.
                hoursField.set("${StationFormatter.latitudeText(station)} ${StationFormatter.longitudeText(station)}")
                photoField.set(station.photo)
                logoField.set(station.logo)
                // Without resources the distance field is set to null.
                distanceField.set(resources?.let { StationFormatter.distanceText(station.distance, it) })
                favourite.set(station.favourite == true)
                // Shown only outside compact mode and only when the station supports mobile
                // payments.
                mobilePaymentVisible.set(station.isMobilePaymentsAvailable && !compact)
                refreshRefuelState(station)
                refreshCards(station)
                this@StationDetailViewModel.station = station
            }
        }
    }

    init {
        // Registration has to come before the set below, otherwise the constructor's station would
        // never reach the fields.
        registerCallback()
        stationObservable.set(station)
    }

    private fun registerCallback() {
        stationObservable.addOnPropertyChangedCallback(stationCallback)
    }

    private fun refreshRefuelState(station: Station?) {
        station?.let {
            // With refuelEnabled and compact both true but distanceToRefuelAllowed false, the
            // button is visible while refuelAllowedState is false.
            refuelAllowedState.set(refuelEnabled && compact && it.distanceToRefuelAllowed)
            refuelButtonVisible.set(refuelEnabled && compact)
        } ?: run {
            LOG.logWarning("setRefuelAllowedState: station is null")
        }
    }

    private fun refreshCards(station: Station?) {
        // In compact mode cards are never parsed, so the adapter keeps whatever it already holds.
        if (!compact && station != null) {
            val cardList: List<AcceptedCard> = CardFilterParser.parseAcceptedCards(station.acceptedCards)
            cardsAdapter.submitCards(cardList.toList())
        }
    }

    fun onFavouriteClick(view: View) {
        station?.let {
            // A null favourite counts as not favourite, so the first toggle marks it favourite.
            it.favourite = it.favourite != true
            // The bound favourite flag follows the station's new value.
            it.favourite?.let { this.favourite.set(it) }

            // Reported with the stored position after the favourite flag has been flipped.
            listener?.onStationRemoved(it, position)
        }
    }

    fun onNavigateClick(view: View) {
        // Ignored if no station has been observed yet.
        station?.let { listener?.onStationClicked(it) }
    }

    fun onExpandClick(view: View) {
        // When toggleable is false, expanded never changes, but the listener below is still told
        // the current state.
        if (toggleable) {
            expanded.set(!expanded.get())
        }
        station?.let {
            // Runs after the toggle, so the listener receives the new expanded value.
            listener?.onStationUpdated(expanded.get(), this.position, it)
        }
    }

    fun onCallClick(view: View) {
        station?.let { listener?.onStationLongPressed(it) }
    }

    fun onDetailsClick(view: View) {
        station?.let { listener?.onRefuelStarted(it) }
    }

    fun getAddressField(): ObservableField<String> {
        return addressField
    }

    fun isCompact(): Boolean {
        return compact
    }

    fun getLocationField(): ObservableField<String> {
        return locationField
    }

    fun getHoursField(): ObservableField<String> {
        return hoursField
    }

    fun getDistanceField(): ObservableField<String> {
        return distanceField
    }

    fun getRefuelButtonVisible(): ObservableBoolean {
        return refuelButtonVisible
    }

    /**
     * Returns the same ObservableBoolean as getFavourite.
     */
    val favouriteState: ObservableBoolean get() {
        return favourite
    }

    fun getGroupNameField(): ObservableField<String> {
        return groupNameField
    }

    fun getPhotoField(): ObservableField<String> {
        return photoField
    }

    fun getRefuelAllowedState(): ObservableBoolean {
        return refuelAllowedState
    }

    fun getResources(): Resources? {
        return resources
    }

    fun getStationObservable(): ObservableParcelable<Station> {
        return stationObservable
    }

    fun setListener(listener: StationActionListener?) {
        this.listener = listener
    }

    fun getMobilePaymentVisible(): ObservableBoolean {
        return mobilePaymentVisible
    }

    fun getLogoField(): ObservableField<String> {
        return logoField
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    // Names the station card binding reads (same dirty-bit order as TruckCardBinding).
    fun getAcceptedCardsAdapter() = cardsAdapter
    fun isCompactMode() = compact
    fun getPhotoUrl() = photoField
    fun getSubtitle() = addressField
    fun getVisible() = mobilePaymentVisible
    fun getFooter() = groupNameField
    fun getFavourite() = favourite
    fun getLabel() = locationField
    fun getCaption() = hoursField
    fun getNetworkLogoUrl() = logoField
    fun getNetworkName() = distanceField
    /**
     * Exposes the same expanded flag that onExpandClick toggles, so binding sees each toggle.
     */
    fun getSelected() = expanded

    companion object {
        private val LOG = Logger.forClass(StationDetailViewModel::class.java)
    }
}

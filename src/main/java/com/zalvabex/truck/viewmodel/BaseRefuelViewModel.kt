/*
 * Base view model for refuel screens that is its own data-binding Observable: callback
 * registration goes to propertyRegistry, so subclasses notify bound views by calling notifyChange
 * on that registry. It also keeps one pending error with an argument, which callers set and later
 * read once. Rx subscriptions added to compositeDisposable are disposed when the view model is
 * cleared. A helper shows a station's formatted address as a toast.
 */
package com.zalvabex.truck.viewmodel

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import com.zalvabex.truck.Application
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.StationFormatter
import com.zalvabex.truck.util.Toaster
import io.reactivex.disposables.CompositeDisposable

abstract class BaseRefuelViewModel(application: Application) : AndroidViewModel(application), Observable {

    open val application: Application = application

    val propertyRegistry = PropertyChangeRegistry()

    val compositeDisposable = CompositeDisposable()

    /**
     * pendingError and pendingArgument are always set and cleared together, so they describe the
     * same failure.
     */
    private var pendingError: Throwable? = null

    private var pendingArgument: Any? = null

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        propertyRegistry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        propertyRegistry.remove(callback)
    }

    fun showStationAddress(station: Station) {
        val address = StationFormatter.instance.formatStation(station)
        // A blank formatted address shows no toast at all.
        if (!address.isBlank()) {
            showToast(address)
        }
    }

    private fun showToast(message: String) {
        Toaster.show(application, message)
    }

    fun clearPendingError() {
        pendingError = null
        pendingArgument = null
    }

    /**
     * Reading clears both values, so a second call without a new setPendingError returns (null,
     * null).
     */
    fun consumePendingError(): Pair<Throwable?, Any?> {
        val result = Pair(pendingError, pendingArgument)
        clearPendingError()
        return result
    }

    fun setPendingError(error: Throwable?, argument: Any?) {
        pendingError = error
        pendingArgument = argument
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops every subscription subclasses added, so no callback runs on a
        // cleared view model.
        compositeDisposable.dispose()
    }

    companion object {

        private val log = Logger.forClass(BaseRefuelViewModel::class.java)
    }
}

package com.zalvabex.truck.viewmodel

import androidx.databinding.h_2
import androidx.databinding.m
import androidx.lifecycle.a_2
import com.zalvabex.truck.Application
import com.zalvabex.truck.model.Station
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.StationFormatter
import com.zalvabex.truck.util.Toaster
import d.a.c0.b_2

abstract class BaseRefuelViewModel(application: Application) : a_2(application), h_2 {

    open val application: Application = application

    val propertyRegistry = m()

    val compositeDisposable = b_2()

    /**
     * The error and its argument are always set, consumed and cleared together.
     */
    private var pendingError: Throwable? = null

    private var pendingArgument: Any? = null

    override fun b(callback: h_2.a_2?) {
        propertyRegistry.a(callback)
    }

    override fun C(callback: h_2.a_2?) {
        propertyRegistry.k(callback)
    }

    fun showStationAddress(station: Station) {
        val address = StationFormatter.instance.formatStation(station)
        // An empty or whitespace-only address shows no toast.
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
     * Reading also clears both values, so a second call returns (null, null) until setPendingError
     * is called again.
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
        compositeDisposable.e()
    }

    companion object {

        private val log = Logger.forClass(BaseRefuelViewModel::class.java)
    }
}

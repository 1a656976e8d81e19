/*
 * Base for data-binding screens. It holds a Refreshable view between attach and detach and lets a
 * bound click forward a refresh request to that view.
 */
package com.zalvabex.truck.viewmodel

import android.view.View
import androidx.databinding.Observable
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.view.contract.Refreshable
import ru.terrakok.cicerone.Router

abstract class BindingViewModel(
    application: com.zalvabex.truck.Application,
    open val router: Router
) : BaseRefuelViewModel(application), Observable {

    private var view: Refreshable? = null

    open fun attachView(baseView: Refreshable) {
        view = baseView
        logger.logInfo("onStart: baseView - $view")
    }

    fun detachView() {
        this.view = null
        logger.logDebug("onStop: baseview - $view")
    }

    open fun navigateBack() {
        router.exit()
    }

    /**
     * The clicked View argument is not used, and nothing happens when no view is attached.
     */
    fun onRefreshClick(view: View) {
        this.view?.refresh()
    }

    /**
     * Drops the view reference before the base cleanup runs.
     */
    override fun onCleared() {
        view = null
        super.onCleared()
    }

    companion object {
        private val logger = Logger.forClass(BindingViewModel::class.java)
    }
}

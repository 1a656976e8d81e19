/*
 * View model that holds an optional second router, nextRouter, and sends back navigation to it
 * instead of to its own router. While nextRouter is unset, a back request has no effect at all.
 */
package com.zalvabex.truck.viewmodel

import com.zalvabex.truck.Application
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.Logger
import ru.terrakok.cicerone.Router

open class RouterPresenter(
    application: Application,
    override val router: Router,
    override val preferenceManager: SettingsStore
) : BaseLocalizedViewModel(application, router, preferenceManager) {

    /**
     * Any caller may assign or clear this.
     */
    var nextRouter: Router? = null

    companion object {
        private val log: Logger = Logger.forClass(RouterPresenter::class.java!!)
    }

    /**
     * Overrides the base behaviour entirely: exit() is called on nextRouter only, never on router.
     */
    override fun navigateBack() {
        if (nextRouter != null) {
            nextRouter!!.exit()
        }
    }
}

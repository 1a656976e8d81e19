/*
 * Abstract base for presenters that end a session. It cancels the third-party refuelling flow
 * through the user repository, then clears third-party settings and finishes the router chain. It
 * also offers checks on settings and on launch bundles.
 */
package com.zalvabex.truck.viewmodel

import android.os.Bundle
import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.ioCompletable
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

abstract class LogoutPresenter(
    application: Application,
    router: Router,
    localSupportPhoneRepository: AppDataRepository,
    val preferenceManager: SettingsStore,
    val userRepository: UserRepository
) : BaseViewModel(application, router, localSupportPhoneRepository) {

    /**
     * Both the success and the error callback call logout(), so third-party state is cleared and
     * router.finishChain() runs however cancel3rdPartyRefuelFlow ends.
     */
    fun logoutAndClearSession() {
        // errors on session removal are ignored
        val disposable = ioCompletable(userRepository.cancel3rdPartyRefuelFlow())
            .subscribe({ this.logout() }, { this.logout() })
        disposable.addTo(compositeDisposable)
    }

    fun isRemembered(): Boolean {
        return preferenceManager.isThirdPartyStarted
    }

    fun hasAuthToken(bundle: Bundle?): Boolean {
        // True when the bundle has either key, and false for a null bundle. For example, a bundle
        // holding only x-auth-token returns true.
        return if (bundle == null) false else bundle.containsKey("userToken") ||
                bundle.containsKey("x-auth-token")
    }

    fun hasPushType(bundle: Bundle?): Boolean {
        // Only the presence of the key matters, not its value.
        return bundle != null && bundle.containsKey("push_type")
    }

    private fun logout() {
        // Settings are cleared before finishChain, so the third-party state is already gone when
        // the chain closes.
        preferenceManager.clearThirdParty()
        router.finishChain()
    }

    companion object {
        private val log = Logger.forClass(LogoutPresenter::class.java!!)
    }

}

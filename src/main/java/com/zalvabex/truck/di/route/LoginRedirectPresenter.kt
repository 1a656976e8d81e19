/*
 * Presenter that swaps the current screen for the login fragment through the shared router. On
 * logout it resets the navigation chain to the unauthenticated main screen.
 */
package com.zalvabex.truck.di.route

import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel.AuthenticatedTruckViewModel
import ru.terrakok.cicerone.Router

class LoginRedirectPresenter(
        application: Application,
        router: Router,
        localSupportPhoneRepository: AppDataRepository,
        userRepository: UserRepository,
        truckRepository: TruckRepository,
        preferenceManager: SettingsStore
) : AuthenticatedTruckViewModel(
        application,
        router,
        localSupportPhoneRepository,
        userRepository,
        truckRepository,
        preferenceManager
) {

    /**
     * newRootScreen clears the existing chain, so back navigation cannot return to the
     * authenticated screens.
     */
    override fun onLoggedOut() {
        router.newRootScreen("MAIN_NO_AUTH_ACTIVITY")
    }

    /**
     * replaceScreen takes the place of the current screen instead of stacking on it, so pressing
     * back does not return to this redirect.
     */
    fun openLoginFragment() {
        // The Boolean true goes to router.replaceScreen as the data for LOGIN_FRAGMENT, not a screen argument
        // object.
        router.replaceScreen("LOGIN_FRAGMENT", true)
    }

    companion object {
        private val log = Logger.forClass(LoginRedirectPresenter::class.java)
    }
}

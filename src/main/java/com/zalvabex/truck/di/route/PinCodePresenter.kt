/*
 * Presenter that replaces the current screen with the PIN code fragment, passing optional
 * PinCodeData. On logout it restarts the navigation chain at the login activity, not at the
 * unauthenticated main screen the sibling presenters use.
 */
package com.zalvabex.truck.di.route

import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.model.temp.PinCodeData
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.viewmodel.AuthenticatedTruckViewModel
import ru.terrakok.cicerone.Router

class PinCodePresenter(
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

    override fun onLoggedOut() {
        // LOGIN_ACTIVITY becomes the only screen in the chain.
        router.newRootScreen("LOGIN_ACTIVITY")
    }

    /**
     * A null PinCodeData goes to replaceScreen unchanged, with no check here.
     */
    fun openPinCodeScreen(data: PinCodeData?) {
        router.replaceScreen("PIN_CODE_FRAGMENT", data)
    }

    companion object {
        private val log = Logger.forClass(PinCodePresenter::class.java)
    }
}

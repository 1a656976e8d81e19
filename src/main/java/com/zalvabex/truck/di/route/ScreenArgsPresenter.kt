/*
 * Presenter that replaces the current screen with any named screen, passing either an arbitrary
 * object or a string as its data. On logout it resets the navigation chain to the unauthenticated
 * main screen.
 */
package com.zalvabex.truck.di.route

import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.viewmodel.AuthenticatedTruckViewModel
import ru.terrakok.cicerone.Router

class ScreenArgsPresenter(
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
        router.newRootScreen("MAIN_NO_AUTH_ACTIVITY")
    }

    fun openScreen(screen: String, data: Any?) {
        router.replaceScreen(screen, data)
    }

    /**
     * Same replacement as openScreen, typed for string data; a null string is passed on unchanged.
     */
    fun openScreenWithText(screen: String, data: String?) {
        router.replaceScreen(screen, data)
    }
}

package com.zalvabex.truck.di.route

import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.viewmodel.AuthenticatedTruckViewModel
import h.a.a.f_2

class ScreenArgsPresenter(
    application: Application,
    router: f_2,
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
     * Logged-out users are routed with MAIN_NO_AUTH_ACTIVITY, like most presenters here.
     */
    override fun onLoggedOut() {
        router.h("MAIN_NO_AUTH_ACTIVITY")
    }

    fun openScreen(screen: String, data: Any?) {
        router.m(screen, data)
    }

    /**
     * Makes the same call as openScreen; the String? type only narrows what callers may pass.
     */
    fun openScreenWithText(screen: String, data: String?) {
        router.m(screen, data)
    }
}

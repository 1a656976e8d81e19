/*
 * Presenter that replaces the current screen with a screen named by the caller, passing an
 * optional Android Bundle through the shared Cicerone router. On logout it resets the navigation
 * chain to the unauthenticated main screen.
 */
package com.zalvabex.truck.di.route

import android.os.Bundle
import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.viewmodel.AuthenticatedTruckViewModel
import ru.terrakok.cicerone.Router

class BundleScreenPresenter(
    application: Application,
    router: Router,
    localSupportPhoneRepository: AppDataRepository,
    userRepository: UserRepository,
    truckRepository: TruckRepository, preferenceManager: SettingsStore
) : AuthenticatedTruckViewModel(
    application, router,
    localSupportPhoneRepository,
    userRepository, truckRepository, preferenceManager
) {

    /**
     * newRootScreen drops the existing chain, so back navigation cannot return to the signed-in
     * screens that came before.
     */
    override fun onLoggedOut() {
        router.newRootScreen("MAIN_NO_AUTH_ACTIVITY")
    }


    /**
     * A null bundle goes to router.replaceScreen unchanged; this presenter does no checking.
     */
    fun openScreenWithBundle(screen: String, data: Bundle?) {
        router.replaceScreen(screen, data)
    }
}

/*
 * Sends the user to the route planning screen, handing a RoutePlanning to it through the Cicerone
 * router it inherits, together with the repositories and settings, from
 * AuthenticatedTruckViewModel.
 */
package com.zalvabex.truck.di.route

import com.zalvabex.truck.Application
import com.zalvabex.truck.model.RoutePlanning
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.viewmodel.AuthenticatedTruckViewModel
import ru.terrakok.cicerone.Router

class RoutePlanningViewModel(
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
     * Takes no action of its own when the user logs out.
     */
    override fun onLoggedOut() {
    }

    fun showRoutePlanning(routePlanning: RoutePlanning) {
        // replaceScreen swaps out the current screen instead of pushing a new one, so going back
        // skips the screen that made this call.
        router.replaceScreen("ROUTE_PLANNING_FRAGMENT", routePlanning)
    }
}

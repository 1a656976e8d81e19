/*
 * Presenter for the search entry point. Once the view is ready it opens the menu activity with the
 * search fragment, and it reports whether a stored station filter exists. It leaves navigation
 * untouched on logout.
 */
package com.zalvabex.truck.di.route

import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.viewmodel.AuthenticatedTruckViewModel
import ru.terrakok.cicerone.Router

class SearchPresenter(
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
     * The other presenters here pass a screen to router.newRootScreen on logout; this one stays where it is.
     */
    override fun onLoggedOut() {
        // no action on logout
    }

    override fun onViewReady() {
        // navigateTo pushes the screen on top of the current chain instead of replacing it.
        router.navigateTo("MENU_ITEM_ACTIVITY", "SEARCH_FRAGMENT")
    }

    fun hasStoredRoute(): Boolean {
        // Asks settings with false, where DashboardPresenter's started-route check passes true;
        // any non-null filter counts as a stored route.
        return preferenceManager.getStationFilter(false) != null
    }

}

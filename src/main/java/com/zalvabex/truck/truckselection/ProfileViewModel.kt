/*
 * Exposes the current user for a profile screen and routes to the change-password screen by its
 * router key.
 */
package com.zalvabex.truck.truckselection

import android.view.View
import com.zalvabex.truck.Application
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.model.User
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import ru.terrakok.cicerone.Router

class ProfileViewModel(
    application: Application,
    override val preferenceManager: SettingsStore,
    private val userRepository: UserRepository,
    override val router: Router
) : BaseLocalizedViewModel(application, router, preferenceManager) {

    /**
     * Each read calls the repository again and blocks the calling thread until the Single emits;
     * blockingGet rethrows an error.
     */
    val currentUser: User
        get() = userRepository.getUser().blockingGet()

    fun onChangePasswordClick(view: View) {
        router.navigateTo("CHANGE_PASSWORD_FRAGMENT")
    }

}

/*
 * Base for screens that need a signed-in truck. refreshTruck watches the stored truck and, once
 * that stream ends or when no truck is stored, logs the user out through the repository and then
 * clears local session state. Subclasses react to the sign-out in onLoggedOut.
 */
package com.zalvabex.truck.viewmodel

import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.TruckRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.ThreadSchedulers
import ru.terrakok.cicerone.Router
import io.reactivex.rxkotlin.addTo

abstract class AuthenticatedTruckViewModel(
    application: com.zalvabex.truck.Application,
    router: Router,
    localSupportPhoneRepository: AppDataRepository,
    userRepository: UserRepository,
    private val truckRepository: TruckRepository,
    preferenceManager: SettingsStore
) : LogoutPresenter(application, router, localSupportPhoneRepository, preferenceManager, userRepository) {

    abstract fun onLoggedOut()

    open fun refreshTruck() {
        // With a stored truck, its stream is observed on IO, and doOnTerminate fires on either
        // completion or error, so either ending triggers logout. Without a stored truck, logout
        // starts at once.
        preferenceManager.truck?.let { truck ->
            ThreadSchedulers.applyIoObservable(
                truckRepository.observeTruck(truck.id)
                    .doOnTerminate {
                        // Both the success and the error callback call onLogout, so local state is
                        // cleared even if the remote logout fails.
                        ThreadSchedulers.applyIoCompletable(userRepository.logout())
                            .subscribe({ onLogout() }, { onLogout() })
                            .addTo(compositeDisposable)
                    }
            )
                .subscribe({ }, { })
                .addTo(compositeDisposable)
        }
            ?: ThreadSchedulers.applyIoCompletable(userRepository.logout()).subscribe({ onLogout() }, { onLogout() })
                .addTo(compositeDisposable)
    }

    open fun onLogout() {
        NetworkModule.clearAuthToken()
        // The cached token and session are cleared before onLoggedOut, so subclasses see the
        // signed-out state.
        preferenceManager.clearSession()
        onLoggedOut()
    }
}

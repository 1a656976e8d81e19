/*
 * Runs the startup checks behind the splash screen and then picks the first screen.
 * checkAppVersion first stores any token and station found in the launch bundle. It then runs one
 * chain: it refreshes the user's permissions when a token is stored, asks the server about the app
 * version, and fetches app data. The observable state moves to LOADING on subscribe, to OK when
 * routing starts, or to FAILED in ErrorHandler, which picks the error dialog's buttons by the
 * server error code. Routing reads the bundle, the refuel data and the stored settings.
 */
package com.zalvabex.truck.di.route

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.di2.NetworkModule
import com.zalvabex.truck.exception.ZalvabexHttpException
import com.zalvabex.truck.exception.ServerErrorCode
import com.zalvabex.truck.model.AppData
import com.zalvabex.truck.model.temp.ErrorData
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.repository.api.AppVersionRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.ui.base.Refreshable
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.ThreadSchedulers
import com.zalvabex.truck.viewmodel.LogoutPresenter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import ru.terrakok.cicerone.Router

class SplashViewModel(
    application: Application,
    router: Router,
    localSupportPhoneRepository: AppDataRepository,
    private val remoteSupportPhoneRepository: AppDataRepository,
    private val appVersionRepository: AppVersionRepository,
    preferenceManager: SettingsStore,
    private val remoteUserRepository: UserRepository,
    val localUserRepository: UserRepository
) : LogoutPresenter(
    application,
    router,
    localSupportPhoneRepository,
    preferenceManager,
    remoteUserRepository
) {

    /**
     * Starts at INIT, and views can observe it because it is an ObservableField.
     */
    val state = ObservableField(State.INIT)

    @SuppressLint("CheckResult")
    fun checkAppVersion(bundle: Bundle?) {
        // This must run before the chain is built, because updateUserPermissions reads
        // preferenceManager.token at once and must already see a token that came in the launch
        // bundle.
        handleBundleAuth(bundle)

        // toSingleDefault(1) only turns the permission update into a Single so the version check
        // can follow it, and the 1 is discarded. A failure in any step skips the remaining steps
        // and goes to ErrorHandler.
        val singleFlightStatus = updateUserPermissions()
            .toSingleDefault(1)
            .flatMap {
                // The server is asked about this build using the app name resource and a fixed
                // version number, and ErrorHandler sorts the codes of its errors.
                appVersionRepository.getAppVersion(
                    application.getString(R.string.app_name_checkable), 562.toString()
                )
            }.flatMap {
                // The AppData from this step is what reaches the success callback, so its
                // refuelData decides the routing.
                fetchAppData()
            }
            .doOnSubscribe {
                state.set(State.LOADING)
            }

        // Errors go to ErrorHandler with the same bundle, so a skipped update can still route
        // using that bundle.
        ThreadSchedulers.applyIoSingle(singleFlightStatus)
            .subscribe({
                logger.logWarning("checkAppVersionForMismatch: refuelData - $it")
                routeAfterLaunch(bundle, it.refuelData)
            }, ErrorHandler(this, bundle))
    }

    private class ErrorHandler(
        private val viewModel: SplashViewModel,
        private val bundle: Bundle?
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // FAILED is set before any dialog is shown, whatever the error is.
            viewModel.state.set(State.FAILED)

            if (throwable is ZalvabexHttpException) {
                logger.logInfo("checkAppVersionForMismatch: error code - ${throwable.errorResponse?.output?.code}")
                // Version mismatch, a missing version and unknown codes all show the plain error.
                // A newer version lets the user skip, and skipping routes with null refuel data
                // because no AppData was fetched.
                when (throwable.errorResponse?.output?.code) {
                    ServerErrorCode.APP_VERSION_MISMATCH.code,
                    ServerErrorCode.NO_APP_VERSION_FOUND.code -> viewModel.showError(throwable)

                    ServerErrorCode.NEW_VERSION_IS_AVAILABLE.code -> viewModel.showError(
                        throwable,
                        ErrorData(
                            positiveButtonLabelResId = R.string.skip_button,
                            positiveButtonRunnable = Runnable { viewModel.routeAfterLaunch(bundle, null) },
                            negativeButtonLabelResId = R.string.update_button,
                            iconResId = R.drawable.ic_info_light
                        )
                    )
                    else -> viewModel.showError(throwable)
                }
            } else {
                // Besides leaving, a server that can't be reached offers retry: the start again
                // without the stored base URL (the view's onRetry).
                viewModel.showError(
                    throwable,
                    ErrorData(
                        positiveButtonLabelResId = R.string.leave_app,
                        positiveButtonRunnable = Runnable { },
                        negativeButtonLabelResId = R.string.retry_button,
                        negativeButtonRunnable = Runnable { (viewModel.view as? Refreshable)?.onRetry() }
                    )
                )
            }
        }
    }

    private fun handleBundleAuth(bundle: Bundle?) {
        // The !! assumes that hasAuthToken is true only for a non-null bundle.
        if (hasAuthToken(bundle)) {
            updateToken(bundle!!)
        }
    }

    private fun fetchAppData(): Single<AppData> {
        // Loads the app data remotely, passes its support phone (or an empty string when it is
        // null) to saveFcmToken on the local repository, and then emits the same AppData.
        return remoteSupportPhoneRepository.getAppData()
            .flatMap { appData ->
                localSupportPhoneRepository.saveFcmToken(appData.supportPhone ?: "")
                    .toSingleDefault(appData)
            }
    }

    /**
     * Opens the first screen after launch: the welcome screen while no language is set,
     * otherwise the routes list or, without a stored token, the screen without authorization.
     */
    private fun routeAfterLaunch(bundle: Bundle?, refuelData: RefuelData?) {
        state.set(State.OK)

        // This runs before the branches below, so a start without a bundle token or refuel data
        // calls clearThirdParty before any screen opens.
        clearSessionIfUnauthorized(bundle, refuelData)

        // The first matching branch wins. For example, a launch with a push type and refuel data
        // opens the routes list with the original bundle, not the refuel data, and an unset
        // language overrides everything else.
        when {
            !preferenceManager.isLanguageSet -> router.newRootScreen("WELCOME_FRAGMENT")

            hasPushType(bundle) -> router.newRootScreen("ROUTES_LIST_ACTIVITY", bundle)

            refuelData != null -> {
                // Only a remembered user has the refuel data marked as started by another app, but
                // both branches pass it to the routes list under refuel_data.
                if (isRemembered()) {
                    refuelData.startedBy3rdPartyApp = true

                    router.newRootScreen(
                        "ROUTES_LIST_ACTIVITY",
                        bundleOf("refuel_data" to refuelData)
                    )
                } else {
                    router.newRootScreen(
                        "ROUTES_LIST_ACTIVITY",
                        bundleOf("refuel_data" to refuelData)
                    )
                }
            }

            hasAuthToken(bundle) -> {
                router.newRootScreen("ROUTES_LIST_ACTIVITY", bundle)
            }

            // This is reached only with no push type, no refuel data and no bundle token, so a
            // null or empty stored token leads to the screen without authorization.
            preferenceManager.token.isNullOrEmpty() -> router.newRootScreen("MAIN_NO_AUTH_ACTIVITY", true)

            else -> router.newRootScreen("ROUTES_LIST_ACTIVITY")
        }
    }

    private fun clearSessionIfUnauthorized(bundle: Bundle?, refuelData: RefuelData?) {
        // For example, a bundle with a token, or any refuel data from the server, keeps the
        // session, while a plain launch with neither clears it.
        if (!hasAuthToken(bundle) && refuelData == null) clearSession()
    }

    private fun clearSession() {
        preferenceManager.clearThirdParty()
    }

    private fun updateToken(bundle: Bundle) {
        // Each value accepts either key spelling. Settings and NetworkModule.authToken change only
        // when both a token and a station are found; otherwise a warning is logged and nothing is
        // stored.
        var token = bundle.getString("userToken")

        if (token == null) {
            token = bundle.getString("x-auth-token")
        }

        var stationId = bundle.getString("station_id")

        if (stationId == null) {
            stationId = bundle.getString("stationId")
        }

        if (token != null) {
            if (stationId != null) {
                preferenceManager.setThirdPartyStarted(true)
                preferenceManager.setThirdPartyStationId(stationId)
                preferenceManager.setToken(token)

                NetworkModule.authToken = token
            } else logger.logWarning("updateToken: station Id: $stationId")
        } else logger.logWarning("updateToken: token: $token")
    }

    private fun updateUserPermissions(): Completable {
        // With no stored token this completes at once. Otherwise it loads the user remotely and
        // stores locally, each step waiting for the previous one, the remote-transaction flag, the
        // refuel-with-permission flag, auto-login (taken from allowWaitingTransaction) and the
        // role set.
        return if (preferenceManager.token.isNullOrEmpty()) Completable.complete()
        else remoteUserRepository.getUser().flatMap { user ->
            localUserRepository.setRemoteTransactionAllowed(user.allowRemoteTransaction)
                .toSingleDefault(user)
        }.flatMap { user ->
            localUserRepository.setRefuelWithPermissionAllowed(user.allowRefuelWithPermission)
                .toSingleDefault(user)
        }.flatMap { user ->
            localUserRepository.setAutoLogin(user.allowWaitingTransaction)
                .toSingleDefault(user)
        }.flatMapCompletable { user ->
            localUserRepository.saveUserRoles(user.rolesAsSet())
        }
    }

    enum class State {
        INIT, LOADING, OK, FAILED
    }

    companion object {
        /**
         * ErrorHandler, a nested class, also uses this logger.
         */
        private val logger = Logger.forClass(SplashViewModel::class.java)
    }
}

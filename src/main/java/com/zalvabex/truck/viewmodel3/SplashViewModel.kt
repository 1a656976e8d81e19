/*
 * Runs a version check when the view model is created and opens the welcome screen when the check
 * passes. The repository is asked for the app version using the checkable app name string. A
 * non-empty result opens WelcomeActivity in a fresh task. So does a server error with code
 * APP_VERSION_MISMATCH, NO_APP_VERSION_FOUND or NEW_VERSION_IS_AVAILABLE. TRUCK_IN_PROGRESS is
 * dropped silently, and any other error goes to the parent's showError.
 */
package com.zalvabex.truck.viewmodel3

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.ZalvabexHttpException
import com.zalvabex.truck.exception.ServerErrorCode
import com.zalvabex.truck.model.AppVersion
import com.zalvabex.truck.repository.api.AppVersionRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoObservable
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

class SplashViewModel(application: Application,
                      router: Router,
                      localPreferences: SettingsStore,
                      private val appSettingRepository: AppVersionRepository) : BaseDialogViewModel(application, router, localPreferences) {
    val versionState = ObservableField<String>()

    // The names the truck-in-processing layouts bind: the message and the icon click.
    val name get() = versionState
    fun onOkClicked(view: View) = onDismissClicked(view)
    fun onImageClick(view: View) = onDismissClicked(view)

    init{
        // init runs after the constructor property appSettingRepository is assigned, so the check
        // starts once per instance with the repository ready.
        startPinging()
    }

    private fun onPingGot(appVersion: AppVersion) {
        logger.logInfo("onPingGot: appVersion ? - ${!appVersion.isEmpty()}")
        // An empty version gives neither navigation nor an error, so the splash stays as it is.
        if (!appVersion.isEmpty()) {
            onVersionOk()
        }
    }

    private fun onVersionOk() {
        openWelcomeScreen()
    }

    private fun openWelcomeScreen() {
        application.startActivity(Intent(application, WelcomeActivity::class.java).apply {
            // NEW_TASK is required to start an activity from the application context. CLEAR_TASK
            // removes the activities already in the task, so back does not return to the splash.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }

    private fun startPinging() {
    logger.logInfo("startPinging: ")
    // The result is delivered through applyIoObservable, and the subscription is kept in
    // compositeDisposable.
    appSettingRepository
            .getAppVersionObservable(application.getString(R.string.app_name_checkable), "562")
            .applyIoObservable()
            .subscribe({ onPingGot(it) }, {
                showError(it)
            })
            .addTo(compositeDisposable)
}


    /**
     * The caller's errorData reaches the parent only for errors that are not HTTP errors. HTTP
     * errors with other codes pass null instead.
     */
    override fun showError(throwable: Throwable, errorData: Any?) {
        if (throwable is ZalvabexHttpException) {
            when (throwable.errorResponse?.output?.code) {
                ServerErrorCode.APP_VERSION_MISMATCH.code,
                            ServerErrorCode.NO_APP_VERSION_FOUND.code,
                            ServerErrorCode.NEW_VERSION_IS_AVAILABLE.code -> onVersionOk()
                // a truck in progress shows no error
                ServerErrorCode.TRUCK_IN_PROGRESS.code -> Unit
                       else -> super.showError(throwable, null)
                    }
        } else {
            super.showError(throwable, errorData)
        }
    }

    companion object {
        private val logger = Logger.forClass(SplashViewModel::class.java)
    }
}

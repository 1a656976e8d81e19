package com.zalvabex.truck.viewmodel

import android.os.Bundle
import androidx.databinding.PropertyChangeRegistry
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.view.contract.BaseScreenView
import ru.terrakok.cicerone.Router
import io.reactivex.functions.Consumer

/**
 * Base view model that gives access to the attached view, localized strings
 * and error reporting, keeping errors raised while no view is attached.
 */
abstract class BaseLocalizedViewModel(
    override val application: com.zalvabex.truck.Application,
    open val router: Router,
    open val preferenceManager: SettingsStore
) : BaseRefuelViewModel(application) {

    /**
     * Currently attached view.
     */
    var view: BaseScreenView? = null
        private set

    private val loadingState = PropertyChangeRegistry()

    /**
     * Display any error kept while no view was attached.
     * May be overridden to not handle pending errors.
     */
    open fun showPendingError(baseView: BaseScreenView) {
        val (error, payload) = consumePendingError()
        // Nothing is shown when no error was kept.
        if (error != null) baseView.handleError(error, payload)
    }

    /**
     * Returns a localized string.
     * @param stringResId The string resource identifier.
     * @param defaultString A string to return if the view gives none;
     * if it is null, the application's string is returned.
     */
    fun getLocalizedStringOrDefault(
        stringResId: Int,
        defaultString: String? = null
    ): String {
        // Tries the view's string, then defaultString, then the application resource, so a
        // detached view model still returns text.
        return view?.getStringResource(stringResId) ?: defaultString ?: application.getString(stringResId)
    }

    open fun navigateBack() {
        router.exit()
    }

    /**
     * Attach view and display any pending errors.
     */
    open fun attachView(baseView: BaseScreenView) {
        // The view is set before pending errors are shown, so errors reported from here on reach
        // the view instead of being kept.
        view = baseView
        logger.logDebug("onStart: baseview - ${baseView.javaClass.simpleName}")
        showPendingError(baseView)
    }

    /**
     * Detach view.
     */
    open fun detachView() {
        logger.logDebug("onStop: baseview - $view")
        view = null
    }

    /**
     * Sends an error to the attached view.
     * If no view is attached, the error is kept and shown on the next attach.
     */
    open fun showError(e: Throwable, tag: Any? = null) {
        // With no view attached, the error and tag are kept until the next attachView.
        view?.handleError(e, tag) ?: setPendingError(e, tag)
    }

    /**
     * Returns an error consumer to be used in repository subscriptions.
     * It forwards any async error to the attached view.
     */
    open fun createErrorHandler() = Consumer<Throwable> { error -> view?.handleError(error, null) ?: setPendingError(error, null) }

    /**
     * True only when isThirdPartyStarted is set and a non-empty token is stored.
     */
    fun hasAuthToken() =
        preferenceManager.isThirdPartyStarted &&
                !preferenceManager.token.isNullOrEmpty()

    /**
     * A null bundle gives false; either key alone is enough.
     */
    fun containsAuthToken(bundle: Bundle?) =
        bundle?.containsKey("userToken") ?: false
                || bundle?.containsKey("x-auth-token") ?: false

    companion object {
        private val logger = Logger.forClass(BaseLocalizedViewModel::class.java)
    }
}

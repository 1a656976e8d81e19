/*
 * Base for screens backed by an ErrorView. It tracks the attached view, forwards errors to it, and
 * can fetch a number from the app data repository on IO to show as a message. Errors raised while
 * no view is attached are not kept, because showError only calls a view that is present.
 */
package com.zalvabex.truck.viewmodel

import com.zalvabex.truck.repository.api.AppDataRepository
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.ThreadSchedulers
import com.zalvabex.truck.view.contract.ErrorView
import com.zalvabex.truck.view.contract.MessageView
import ru.terrakok.cicerone.Router
import io.reactivex.rxkotlin.addTo

abstract class BaseViewModel (
    override val application: com.zalvabex.truck.Application,
    open val router: Router,
    open val localSupportPhoneRepository: AppDataRepository
) : BaseRefuelViewModel(application) {

    var view: ErrorView? = null
        private set

    open fun attachView(baseView: ErrorView) {
        view = baseView
        logger.logInfo("onStart: baseView - $view")
    }

    open fun detachView() {
        logger.logDebug("onStop: baseview - $view")
        this.view = null
    }

    /**
     * The number is shown only when the attached view also implements MessageView; otherwise it is
     * ignored.
     */
    private fun showPhoneNumber(phoneNumber: String) {
        if (view is MessageView) {
            (view as MessageView).showMessage(phoneNumber)
        }
    }

    open fun showError(e: Throwable, tag: Any? = null) {
        view?.handleError(e, tag)
    }

    /**
     * Blocks the calling thread until the repository's Single emits.
     */
    fun isSupportPhoneFeatureEnabled(): Boolean =
        localSupportPhoneRepository.hasSupportPhoneFeature().blockingGet()

    /**
     * On success the value goes to showPhoneNumber and on failure to showError. The subscription
     * is added to compositeDisposable so it is disposed with the view model.
     */
    open fun fetchSupportPhone() {
        ThreadSchedulers.applyIoSingle(localSupportPhoneRepository.getFcmToken())
            .subscribe({ number -> showPhoneNumber(number) }, { e ->
                showError(e)
            })
            .addTo(compositeDisposable)
    }

    open fun onViewReady() {}

    open fun navigateBack() {
        router.exit()
    }

    companion object {
        private val logger = Logger.forClass(BaseViewModel::class.java)
    }
}

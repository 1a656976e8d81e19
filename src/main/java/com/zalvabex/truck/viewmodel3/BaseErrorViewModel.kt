/*
 * Sends every error on to the parent showError with an ErrorData whose OK button exits the screen
 * through the router. For HTTP errors it also logs the server error code. Subclasses override
 * showError to set their own state and then call this one, so dismissing their errors leaves the
 * screen.
 */
package com.zalvabex.truck.viewmodel3

import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.exception.ZalvabexHttpException
import com.zalvabex.truck.exception.ServerErrorCode
import com.zalvabex.truck.model.temp.ErrorData
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.Logger
import ru.terrakok.cicerone.Router

abstract class BaseErrorViewModel : BaseDialogViewModel {

    constructor(application: Application,
                router: Router,
                localPreferences: SettingsStore
    ) : super(application, router, localPreferences)

    /**
     * The errorData argument is ignored: each branch builds its own ErrorData with the OK label
     * and onErrorDismissed, so a caller's value never reaches the parent.
     */
    override fun showError(throwable: Throwable, errorData: Any?) {
        logger.logError("showError: throwable - $throwable")
        if (throwable is ZalvabexHttpException) {
            logger.logWarning("showError: it.errorResponse?.output?.code - ${throwable.errorResponse?.output?.code}")
            if (throwable.errorResponse?.output?.code == ServerErrorCode.TRANSACTION_NOT_ALLOWED.code) {
                logger.logInfo("showError: ")
                super.showError(throwable, ErrorData(R.string.ok_button, Runnable { onErrorDismissed() }))
            } else {
                super.showError(throwable, ErrorData(R.string.ok_button, Runnable { onErrorDismissed() }))
            }
        } else {
            super.showError(throwable, ErrorData(R.string.ok_button, Runnable { onErrorDismissed() }))
        }
    }

    private fun onErrorDismissed() {
        router.exit()
    }

    companion object {
        /**
         * Public so that subclasses without their own companion, such as ConfirmOrderViewModel,
         * log under this class.
         */
        val logger = Logger.forClass(BaseErrorViewModel::class.java)
    }
}

/*
 * Base presenter for refuel screens that decides where the user goes when a refuel is backed out
 * of, cancelled or fails. Each decision first checks refuelData.startedBy3rdPartyApp: in that flow
 * cancelling calls userRepository.cancel3rdPartyRefuelFlow and closes the screen chain, while
 * otherwise the presenter voids the transaction through apiServices or routes through nextRouter
 * to the map, product choice, completion or cancel screens. Server error codes carried by
 * ZalvabexHttpException pick the action, or the dialog buttons passed to the inherited showError
 * as ErrorData. It also turns nested limit lists from the API into ProductItem lists.
 */
package com.zalvabex.truck.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.pojo.LimitApi
import com.zalvabex.truck.data.network.model.pojo.ProductLimitApi
import com.zalvabex.truck.exception.ZalvabexHttpException
import com.zalvabex.truck.exception.HttpStatusCode
import com.zalvabex.truck.exception.ServerErrorCode
import com.zalvabex.truck.exception.SimpleHttpException
import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.model.temp.ErrorData
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoCompletable
import com.zalvabex.truck.util.applyIoObservable
import com.zalvabex.truck.station.detail.PanelDismissListener
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

abstract class RefuelPresenter(application: Application,
                               router: Router,
                               val apiServices: DriverApi2,
                               val userRepository: UserRepository,
                               preferenceManager: SettingsStore)
    : RouterPresenter(application, router, preferenceManager), PanelDismissListener
{
    open var refuelData: RefuelData? = null
    set(value) {
        field = value
        // notify data-binding listeners about the changed property (id 22)
        propertyRegistry.notifyChange(this, 22)
    }

    open fun showProgress() {
        loadingVisible.set(true)
    }

    // Private setters keep the same ObservableField instances for the presenter's lifetime, so
    // views bound to them keep receiving updates.
    var loadingVisible = ObservableField<Boolean>(false)
        private set
    // Zero means no transaction to void; cancelTransaction then goes straight to the map.
    var transactionId = ObservableField<Int>(0)
        private set

    // Back press cancels the third-party flow when it started the refuel, otherwise it runs the
    // full cancelTransaction path.
    override fun navigateBack() {

        log.logError("onBackPressed: startedBy3rdPartyApp - ${refuelData?.startedBy3rdPartyApp}")

        if (refuelData?.startedBy3rdPartyApp == true) {

            cancelStartedByThirdParty()

        } else {

            cancelTransaction()
        }
    }

    override fun showError(throwable: Throwable, callback: Any?) {

        log.logWarning("showError: throwable - $throwable")

        // Third-party refuels use their own error handling, which ends by leaving the app instead
        // of returning to the map.
        if (refuelData?.startedBy3rdPartyApp == true) {

            handleRefuelError(throwable)

        } else {

            if (throwable is ZalvabexHttpException) {

                val errorCode = throwable.errorResponse?.output?.code

                log.logDebug("checkCanceledRefuel: it.errorResponse?.output?.code - $errorCode")

                when (errorCode) {

                    // A cancelled transaction shows only the loading state and no dialog.
                    ServerErrorCode.CANCELED_TRANSACTION.code -> {

                        showProgress()
                    }

                    // The server reports the transaction as already confirmed, so the completion
                    // screen is shown instead of an error.
                    ServerErrorCode.CONFIRMED_TRANSACTION.code -> {

                        completeTransaction()
                    }

                    ServerErrorCode.CANCELED_TRANSACTION_BY_MANAGER.code -> {

                        log.logWarning("CANCELED_TRANSACTION_BY_MANAGER: ")

                        val errorMessage = throwable.errorResponse?.output?.message

                        // The server's message is shown on the cancel screen; without one the
                        // literal "Error" is used.
                        cancelWithMessage(errorMessage ?: "Error")
                    }

                    // These codes leave directly for the map with no dialog and also hide the
                    // keyboard.
                    ServerErrorCode.TRX_REJECTED.code,
                    ServerErrorCode.NO_SUCCESSFUL_REFUEL.code,
                    ServerErrorCode.ERROR_FILLING_STATION.code,
                    ServerErrorCode.TRANSACTION_IS_NOT_ALLOWED.code -> {

                        finishAndReturnToMap()
                    }

                    ServerErrorCode.NO_LIMITS.code,
                    ServerErrorCode.ACCOUNT_IS_BLOCKED.code,
                    ServerErrorCode.CARD_NOT_ASSIGNED_TO_TRUCK.code,
                    ServerErrorCode.TRX_IS_ALREADY_STARTED.code -> {

                        if (refuelData?.startedBy3rdPartyApp == true) {

                            super.showError(throwable, ErrorData(R.string.ok_button, Runnable { cancelStartedByThirdParty() }))

                        } else {

                            super.showError(throwable, ErrorData(R.string.ok_button, Runnable { navigateToMap() }))
                        }
                    }

                    // Two buttons: truck selection opens the truck picker, close returns to the
                    // map.
                    ServerErrorCode.NOT_ASSIGNED_TRUCK.code -> {

                        if (refuelData?.startedBy3rdPartyApp == true) {

                            super.showError(throwable, ErrorData(R.string.ok_button, Runnable { cancelStartedByThirdParty() }))

                        } else {

                            super.showError(throwable, ErrorData(R.string.truck_selection_title, Runnable { openTruckSelection() },
                                    R.string.close_button, Runnable { navigateToMap() }))
                        }
                    }

                    // Same OK-to-map dialog as the default, but with a pay-with-card icon.
                    ServerErrorCode.PAY_WITH_CARD.code -> {

                        super.showError(throwable, ErrorData(R.string.ok_button, Runnable { navigateToMap() },
                                    iconResId = R.drawable.ic_pay_with_card_icon))
                    }

                    else -> {

                        // Any other server code, including a missing error response, shows the
                        // error and returns to the map after OK.
                        super.showError(throwable, ErrorData(R.string.ok_button, Runnable { navigateToMap() }))
                    }
                }

            } else if (throwable is SimpleHttpException) {

                if (throwable.httpCode == HttpStatusCode.INTERNAL_SERVER_ERROR.code) {

                    super.showError(throwable, ErrorData(R.string.ok_button, Runnable { navigateToMap() }))

                } else {

                    super.showError(throwable, ErrorData(R.string.ok_button, Runnable { navigateToMap() }))
                }

            } else {

                // Errors that are neither HTTP exception type also get the OK-to-map dialog.
                super.showError(throwable, ErrorData(R.string.ok_button, Runnable { navigateToMap() }))
            }
        }
    }

    // Handles errors only for refuels started by another app: a manager cancellation opens the
    // cancel screen, a failed refuel sends the user back to product choice, and every other error
    // offers to leave the app after cancelling the flow.
    private fun handleRefuelError(throwable: Throwable) {

        when (throwable) {

            is ZalvabexHttpException -> {

                when (throwable.errorResponse?.output?.code) {

                    ServerErrorCode.CANCELED_TRANSACTION_BY_MANAGER.code ->  {

                        log.logWarning("CANCELED_TRANSACTION_BY_MANAGER: ")

                        val errorMessage = throwable.errorResponse?.output?.message

                        // Message fallback order: server message, then the view's base exception
                        // string, then "Error" when no view is attached.
                        cancelWithMessage(errorMessage ?: view?.getStringResource(R.string.base_exception_message) ?: "Error" )
                    }

                    ServerErrorCode.NO_SUCCESSFUL_REFUEL.code -> {

                        log.logInfo("handleStartedBy3rdPartyAppErrors: ")

                        super.showError(throwable, ErrorData(R.string.ok_button, Runnable { navigateToProductChoice() }))
                    }

                    else -> showLeaveAppError(throwable) { cancelStartedByThirdParty() }
                }
            }

            else -> showLeaveAppError(throwable) { cancelStartedByThirdParty() }
        }
    }

    // The dialog shows the leave-app button, which runs the action. The lambda is wrapped so it
    // can be passed where a Runnable is expected.
    private fun showLeaveAppError(throwable: Throwable, action: () -> Unit) {

        super.showError(throwable, ErrorData(R.string.leave_app, CallbackRunnable(action), shouldLeaveApp = true))
    }

    // Same navigation as navigateToMap, plus hiding the keyboard for screens that had input focus.
    fun finishAndReturnToMap() {

        // Uses nextRouter, so nothing happens while it is null.
        nextRouter?.backTo("MAP_AUTH_FRAGMENT")
        view?.hideKeyboard()
    }

    fun navigateToMap() {

        nextRouter?.backTo("MAP_AUTH_FRAGMENT")
    }

    fun navigateToProductChoice() {

        // apply changes refuelData in place, setting ongoing to false on the same object that is
        // passed to the new chain.
        nextRouter?.newScreenChain("CHOOSE_PRODUCT_FRAGMENT", refuelData?.apply { ongoing = false })
    }

    open fun completeTransaction() {

        nextRouter?.newScreenChain("COMPLETE_TRANSACTION")
    }

    protected fun cancelStartedByThirdParty() {

        // The screen closes whether the cancel call succeeds or fails; the subscription is
        // disposed if the presenter is cleared first.
        userRepository.cancel3rdPartyRefuelFlow()
                .applyIoCompletable()
                .subscribe({ closeScreen() }, { closeScreen() }).addTo(compositeDisposable)
    }

    private fun openTruckSelection() {

        router.navigateTo("TRUCK_SELECTION_REFUEL_FRAGMENT")
    }

    // Dismissing the panel always opens truck selection through the main router.
    override fun onDismiss() {

        router.navigateTo("TRUCK_SELECTION_REFUEL_FRAGMENT")
    }

    // onCancelStart runs first on every cancel, before the branch on third-party flow or
    // transaction id.
    open fun cancelTransaction() {

        onCancelStart()

        log.logInfo("cancelTransaction: transaction Id - ${transactionId.get()}; startedFrom3rdPartyApp - ${refuelData?.startedBy3rdPartyApp}")

        if (refuelData?.startedBy3rdPartyApp == true) {

            cancelStartedByThirdParty()

        } else {

            if (transactionId.get() == 0) {

                navigateToMap()

            } else {

                // The id is sent as text, e.g. 57 becomes "57"; on success or failure the user
                // ends on the map.
                apiServices.voidTransaction(transactionId.get().toString())
                        .applyIoObservable()
                        .subscribe(
                                { finishAndReturnToMap() },
                                {
                                    // The error is shown before navigating, so its dialog appears
                                    // while the screen returns to the map.
                                    showError(it)
                                    finishAndReturnToMap()
                                }).addTo(compositeDisposable)
            }
        }
    }

    fun closeScreen() {

        router.finishChain()
    }

    open fun cancelWithMessage(error: String) {

        // The message is stored on the shared refuelData before it is passed; a null refuelData
        // passes null.
        nextRouter?.navigateTo("CANCEL_TRANSACTION", refuelData?.apply { this.errorMessage = error })
    }

    // The clicked view is not used; any click returns to the map.
    fun onViewClick(view: View) {
        finishAndReturnToMap()
    }

    // Hook for subclasses; empty by default.
    open fun onCancelStart() {}

    // Only the first inner list is mapped, e.g. [[a, b], [c]] gives items for a and b; a null or
    // empty outer list gives an empty list.
    fun mapProductLimits(limits: List<List<ProductLimitApi>>?) : List<ProductItem> {

        return limits?.getOrNull(0)?.asSequence()?.map { ProductLimitMapper(it) }?.toList() ?: ArrayList()
    }

    // Same first-list rule, but items carry no product symbol and use LimitToProductMapper.
    fun mapLimits(limits: List<List<LimitApi>>?) : List<ProductItem> {

        return limits?.getOrNull(0)?.asSequence()?.map { LimitToProductMapper(it) }?.toList() ?: ArrayList()
    }

    companion object {

        val log = Logger.forClass(RefuelPresenter::class.java)
    }
}

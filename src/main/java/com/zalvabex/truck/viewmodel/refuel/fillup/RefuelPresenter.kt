/*
 * Drives the fill-up waiting screen. Once a view attaches, it polls the fill-up check endpoint
 * until the fill-up is confirmed. It then polls the processing endpoint until a transaction
 * appears, and navigates to the completion screen with that transaction. State moves INIT,
 * LOADING, FILLUP_CONFIRMED, WAITING_PROCESSING, and becomes FAILED on any error; every change
 * rewrites the two bound label resources. Both polls also refresh the cancel flag and the first
 * product's allowed quantity on the stored RefuelData.
 */
package com.zalvabex.truck.viewmodel.refuel.fillup

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.zalvabex.truck.Application
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.mapper.TransactionMapper
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.data.network.model.responce.CheckTransactionResponce
import com.zalvabex.truck.data.network.model.responce.TransactionsResponse
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.ThreadSchedulers
import com.zalvabex.truck.view.contract.BaseScreenView
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router
import java.util.concurrent.TimeUnit

class RefuelPresenter(
    application: Application,
    router: Router,
    apiServices: DriverApi2,
    userRepository: UserRepository,
    preferenceManager: SettingsStore
) :
    com.zalvabex.truck.viewmodel.RefuelPresenter(
        application,
        router,
        apiServices,
        userRepository,
        preferenceManager
    ) {
    /**
     * Backing field for the refuelData override, so the setter can also mirror the transaction id.
     */
    private var storedRefuelData: RefuelData? = null

    /**
     * Never reset to null, even after dispose, so the fill-up poll starts at most once per
     * presenter.
     */
    private var fillupSubscription: Disposable? = null

    /**
     * Never reset to null, even after dispose, so the transaction poll starts at most once per
     * presenter.
     */
    private var transactionSubscription: Disposable? = null

    enum class State {
        INIT, LOADING, FILLUP_CONFIRMED, WAITING_PROCESSING, FAILED
    }

    var state: State = State.INIT
        set(value) {
            field = value
            // notify data binding observers of the new state
            propertyRegistry.notifyChange(this, 27)
            LOG.logDebug("set: new state = $value")
            // Every state change recomputes both label resources, so a new state must also be
            // handled in updateLabels.
            updateLabels()
        }

    private val waitingTextRes: ObservableInt = ObservableInt(R.string.waiting_for_the_information)
    private val actionTextRes: ObservableInt = ObservableInt(R.string.do_not_start_refueling)

    private val allowCancel = ObservableBoolean()

    override var refuelData: RefuelData?
        get() = storedRefuelData
        set(refuelData) {
            storedRefuelData = refuelData
            // Keeps transactionId in step with the data and clears it to null when the data is
            // cleared, which makes cancel3rdPartyRefuel take its no-id branch.
            transactionId.set(if (refuelData != null) refuelData.transactionId else null)
            // notify data binding observers of the changed refuel data
            propertyRegistry.notifyChange(this, 22)
        }

    fun getAllowCancel(): ObservableBoolean {
        return allowCancel
    }

    fun getActionText(): ObservableInt {
        return actionTextRes
    }

    fun getWaitingText(): ObservableInt {
        return waitingTextRes
    }

    // The names the prepaid waiting layouts bind for allowCancel, the action text, loadingVisible
    // and onViewClick.
    fun getAllowCancel2(): ObservableBoolean = allowCancel

    /**
     * Exposes the same observable as getActionText, so both bindings always show the same text.
     */
    fun getTitleText(): ObservableInt = actionTextRes

    val enabled get() = loadingVisible

    fun onConfirmClicked(view: View) = onViewClick(view)

    private fun checkFillUp() {
        // The id is read once here, so later polls keep using this value even if refuelData
        // changes.
        val requestData = ArrivalRequestData(transactionId = refuelData?.transactionId)
        if (fillupSubscription == null) {
            // doOnSubscribe sits upstream of repeatWhen, so every re-subscription sets LOADING
            // again. takeUntil passes the confirming response through and then stops the repeats.
            val observable = apiServices.checkTransactionFillup(requestData)
                .doOnSubscribe { state = State.LOADING }
                .repeatWhen(RepeatDelay)
                .takeUntil(FillupConfirmedPredicate)
            fillupSubscription = ThreadSchedulers.applyIoObservable(observable)
                .subscribe({ response: CheckTransactionResponce ->
                    updateAllowedQuantity(response.checkTransactionApi.allowedQuantity)
                    allowCancel.set(response.checkTransactionApi.allowCancel)
                    // A confirmed response is the last one takeUntil lets through, so this branch
                    // runs once and hands off to the transaction poll.
                    if (response.checkTransactionApi.fillupConfirmed) {
                        refuelData?.confirmed = true
                        state = State.FILLUP_CONFIRMED
                        pollTransactions()
                    } else {
                        LOG.logWarning("checkFill: fill up is not confirmed yet!")
                    }
                }) { e: Throwable -> showError(e) }
            // Registered with the shared container so it is disposed together with the presenter's
            // other subscriptions.
            compositeDisposable.add(fillupSubscription!!)
        }
    }

    private fun completeTransaction(transaction: Transaction) {
        refuelData?.transaction = transaction
        // Navigation only happens if nextRouter is set; otherwise the transaction is stored but
        // nothing else happens.
        nextRouter?.navigateTo("COMPLETE_TRANSACTION", refuelData)
    }

    private fun pollTransactions() {
        val requestData = ArrivalRequestData(transactionId = refuelData?.transactionId)
        if (transactionSubscription == null) {
            // Fires once after 10 s and moves the screen to WAITING_PROCESSING. Because zip needs
            // one item from each side, no result is delivered before this timer fires.
            val delay = Observable.timer(10000, TimeUnit.MILLISECONDS)
                .map {
                    state = State.WAITING_PROCESSING
                    it
                }
            val processing =
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .flatMap {
                        apiServices.isTransactionProcessing(requestData)
                    }
                    .skipWhile {
                        this.allowCancel.set(it.output?.allowCancel == true)
                        updateAllowedQuantity(it.output?.allowedQuantity)
                        val transactionApi = it.output?.result?.getOrNull(0)
                        return@skipWhile transactionApi == null
                    }
            val second =
                Observable.zip(
                    delay,
                    ThreadSchedulers.applyIoObservable(processing),
                    TransactionZipper
                )
            transactionSubscription =
                ThreadSchedulers.applyIoObservable(second).subscribe({ transactionsResponse ->
                    transactionsResponse.output?.result?.getOrNull(0)
                        ?.let {
                            // A delivered response always has a first result because of skipWhile,
                            // so completion navigation happens once.
                            completeTransaction(TransactionMapper.instance.apply(it))
                        }
                }) { e: Throwable -> showError(e) }
            compositeDisposable.addAll(transactionSubscription)
        }
    }

    private fun updateAllowedQuantity(newAllowedQuantity: Float?) {
        // Only the first available product is compared and updated.
        val allowedQuantity = refuelData?.availableProducts?.getOrNull(0)?.quantity
        // For example, a stored 40.0 and a new 35.0 writes 35.0 and notifies. A null or equal
        // value changes nothing.
        if (newAllowedQuantity != null && newAllowedQuantity != allowedQuantity) {
            refuelData?.availableProducts?.getOrNull(0)?.quantity = newAllowedQuantity
            propertyRegistry.notifyChange(this, 22)
        }
    }

    private fun updateLabels() {
        // LOADING and FILLUP_CONFIRMED get their own waiting text; every other state, FAILED
        // included, shows the empty string.
        waitingTextRes.set(
            when (state) {
                State.LOADING -> R.string.waiting_for_the_information
                State.FILLUP_CONFIRMED -> R.string.confirm_label
                else -> R.string.empty
            }
        )
        actionTextRes.set(
            when (state) {
                State.INIT -> R.string.do_not_start_refueling
                State.FILLUP_CONFIRMED -> R.string.start_refueling
                State.WAITING_PROCESSING -> R.string.waiting_info_completed

                else -> R.string.empty
            }
        )
    }

    /**
     * Stops both polls first, so no late response can change state or navigate while cancelling.
     */
    private fun cancel3rdPartyRefuel() {
        fillupSubscription?.dispose()
        transactionSubscription?.dispose()
        transactionId.get()?.let {
            val disposable = ThreadSchedulers.applyIoCompletable(
                apiServices.voidTransaction(it.toString())
                    .flatMapCompletable { userRepository.cancel3rdPartyRefuelFlow() }
                    .onErrorResumeNext { userRepository.cancel3rdPartyRefuelFlow() }
            ).subscribe(
                { closeScreen() },
                { closeScreen() })

            disposable.addTo(
                compositeDisposable
            )
        } ?: cancelStartedByThirdParty()
    }

    fun onRefuelClicked(view: View) {
        // Refuels started by a third-party app use the void path; all others use the base class's
        // cancelTransaction.
        if (refuelData?.startedBy3rdPartyApp == true) {
            cancel3rdPartyRefuel()
        } else {
            cancelTransaction()
        }
    }

    override fun navigateBack() {
        // Back navigation only shows progress here; it does not leave the screen.
        view?.showProgress()
    }

    override fun attachView(baseView: BaseScreenView) {
        super.attachView(baseView)
        // Polling starts on every attach, but the subscription guard keeps it from starting twice.
        checkFillUp()
    }

    override fun showError(e: Throwable, data: Any?) {
        // Set before delegating, so labels switch to their FAILED texts before the base class
        // shows the error.
        state = State.FAILED
        super.showError(e, data)
    }

    companion object {
        private val LOG = Logger.forClass(RefuelPresenter::class.java)
    }

    private object RepeatDelay : Function<Observable<Any>, ObservableSource<*>> {
        /**
         * Each completion of the check request is followed by a one-second pause before
         * re-subscribing.
         */
        override fun apply(observable: Observable<Any>): Observable<Any> {
            return observable.delay(1000, TimeUnit.MILLISECONDS)
        }
    }

    private object FillupConfirmedPredicate :
        Predicate<CheckTransactionResponce> {
        override fun test(checkTransactionResponse: CheckTransactionResponce): Boolean {
            return checkTransactionResponse.checkTransactionApi.fillupConfirmed
        }
    }

    private object TransactionZipper :
        BiFunction<Long, TransactionsResponse, TransactionsResponse> {
        override fun apply(
            ignored: Long,
            response: TransactionsResponse
        ): TransactionsResponse {
            // The timer value only sets the pacing; the processing response passes through
            // unchanged.
            return response
        }
    }
}

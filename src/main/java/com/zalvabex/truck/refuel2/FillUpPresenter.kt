/*
 * Drives the fill-up screen through a chain of network steps once a view attaches. startFill sends
 * the arrival request, stores the returned transaction id and starts checkFillUp, which re-sends
 * the fill-up check until it is confirmed. Confirmation starts pollTransaction, which asks each
 * second whether the transaction is processing. Each step sets state, whose setter rebuilds the
 * bound title and action texts, and every subscription goes into compositeDisposable. Prepaid
 * fills end on the complete-transaction screen; others navigate to transaction info.
 */
package com.zalvabex.truck.refuel2

import android.os.Handler
import android.view.View
import android.widget.Toast
import com.zalvabex.truck.Application
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.mapper.TransactionMapper
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.ThreadSchedulers
import com.zalvabex.truck.viewmodel.RefuelPresenter
import com.zalvabex.truck.view.contract.BaseScreenView
import ru.terrakok.cicerone.Router
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class FillUpPresenter(
        application: Application,
        router: Router,
        apiServices: DriverApi2,
        userRepository: UserRepository,
        preferenceManager: SettingsStore
) : RefuelPresenter(application, router, apiServices, userRepository, preferenceManager) {
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the presenter.
     */
    private val handler = Handler()

    /**
     * These subscription fields stay non-null once set, even after disposal, so each start method
     * subscribes at most once per presenter.
     */
    private var arrivalSubscription: Disposable? = null
    private var transactionSubscription: Disposable? = null

    private var checkSubscription: Disposable? = null

    var prepaid : Boolean = false
    private set
    val isPrepaid get() = prepaid
    val loadingFlag get() = loadingVisible
    private var hasError: Boolean = !prepaid

    /**
     * Null data means not prepaid. Set this before state changes, because updateTexts reads
     * prepaid only when state is assigned.
     */
    override var refuelData: RefuelData? = null
            set(value) {
                field = value
                prepaid = if (value != null) value.prepaid else false
            }

    /**
     * Every assignment, even of the same value, notifies the bound property, logs and rebuilds
     * both texts.
     */
    var state = FillUpState.INIT
        set(value) {
            field = value
            propertyRegistry.notifyChange(this, 27)
            logger.logDebug("set: new state = $value")
            updateTexts()
        }

    var titleText: String = ""
        set(value) {
            field = value
            propertyRegistry.notifyChange(this, 36)
        }
    val title get() = titleText

    var actionText: String = ""
        set(value) {
            field = value
            propertyRegistry.notifyChange(this, 35)
        }

    enum class FillUpState {
        INIT, LOADING, FILLUP_CONFIRMED, WAITING_PROCESSING, FAILED
    }

    /**
     * Rejects only pump 0 (0 - 1 == -1), showing a toast; a null pump or pump 3 counts as
     * selected.
     */
    private fun isPumpSelected(request: ArrivalRequestData): Boolean {
        val pump = request.selectedPump
        return if (pump != null && pump - 1 == -1) {
            Toast.makeText(application.baseContext, getLocalizedStringOrDefault(R.string.pls_select_pump_toast), Toast.LENGTH_SHORT).show()
            false
        } else {
            true
        }
    }

    /**
     * Relies on startFill having already stored the transaction id.
     */
    private fun checkFillUp() {
        val data = ArrivalRequestData(transactionId = transactionId.get())
        if (checkSubscription == null) {
            // repeatWhen resubscribes one second after each completed check. takeUntil ends the
            // stream right after emitting the first confirmed response, so the subscriber handles
            // it once. An error stops the repeating.
            val observable = apiServices.checkTransactionFillup(data)
                    .doOnSubscribe { state = FillUpState.LOADING }
                    .repeatWhen(RepeatDelay.instance)
                    .takeUntil(ConfirmedCheck.instance)

            checkSubscription = ThreadSchedulers.applyIoObservable(observable)
                    .subscribe(
                            { response ->
                                if (response.checkTransactionApi.fillupConfirmed) {
                                    state = FillUpState.FILLUP_CONFIRMED
                                    pollTransaction()
                                } else {
                                    logger.logWarning("checkFill: fill up is not confirmed yet!")
                                }
                            },
                            { e -> showError(e) }
                    )
            compositeDisposable.add(checkSubscription!!)
        }
    }

    /**
     * Null refuelData leaves the request fields null; productIds is set only when a product list
     * exists.
     */
    private fun buildArrivalRequest(): ArrivalRequestData {
        val request = ArrivalRequestData()
        request.selectedPump = refuelData?.pumpSelect
        request.stationId = refuelData?.station?.id
        refuelData?.selectedProducts?.let { products ->
            request.productIds = products.map { item -> item.id }
        }
        return request
    }

    private fun pollTransaction() {
        val request = ArrivalRequestData(transactionId = transactionId.get())
        if (transactionSubscription == null) {
            // Each one-second tick starts a new processing request without cancelling earlier
            // ones, and every response is delayed two seconds. takeUntil sets FILLUP_CONFIRMED
            // after each response, overriding the LOADING set in flatMap. It completes after the
            // first response whose result list has an element.
            val observable = Observable.interval(1, TimeUnit.SECONDS)
                    .flatMap{
                        state = FillUpState.LOADING
                        apiServices.isTransactionProcessing(request)
                    }
                    .delay(2, TimeUnit.SECONDS)
                    .takeUntil{
                        state = FillUpState.FILLUP_CONFIRMED
                        return@takeUntil it.output?.result?.getOrNull(0) != null
                    }
            transactionSubscription = ThreadSchedulers.applyIoObservable(observable)
                    .subscribe(
                            { response ->
                                val transactionApi = response?.output?.result?.getOrNull(0)
                                val count = response?.output?.count
                                // Prepaid: the first mapped transaction goes to the completion
                                // screen. Not prepaid: a transaction is stored and the info screen
                                // opens three seconds later. A count without a result marks the
                                // data confirmed and navigates at once.
                                if (prepaid){
                                    if (transactionApi != null) {
                                        val transaction = TransactionMapper.instance.apply(transactionApi)
                                        completeTransaction(transaction)
                                    } else {
                                        logger.logInfo("getTransactionInfo: with active route: transactionApi == null")
                                    }
                                } else {
                                    if (transactionApi != null) {
                                        val transaction = TransactionMapper.instance.apply(transactionApi)
                                        refuelData?.transaction = transaction
                                        scheduleInfoRefresh()
                                    } else if (count != null) {
                                        refuelData?.confirmed = true
                                        refuelData?.transactionId = transactionId.get()
                                        // Stops further ticks; the field keeps its value, so
                                        // polling is not restarted.
                                        transactionSubscription?.dispose()
                                        openTransactionInfo()
                                    } else {
                                        logger.logWarning("getTransactionInfo: have not got transaction details yet!")
                                    }
                                }
                            },
                            { e ->
                                showError(e)
                                hasError = true
                            }
                    )
            compositeDisposable.addAll(transactionSubscription!!)
        }
    }

    /**
     * Stores the transaction before replacing the screen so the next screen receives it inside
     * refuelData.
     */
    private fun completeTransaction(transaction: Transaction) {
        refuelData?.transaction = transaction
        nextRouter?.replaceScreen("COMPLETE_TRANSACTION", refuelData)
    }

    /**
     * Each call posts its own runnable, so every non-prepaid response carrying a transaction
     * schedules another navigation. The added disposable removes the pending callback when
     * compositeDisposable is disposed.
     */
    private fun scheduleInfoRefresh() {
        val refresh = Runnable { openTransactionInfo() }
        handler.postDelayed(refresh, 3000)
        compositeDisposable.add(Disposables.fromAction { handler.removeCallbacks(refresh) })
    }

    private fun openTransactionInfo() {
        nextRouter?.navigateTo("TRANSACTION_INFO_FRAGMENT", refuelData)
    }

    /**
     * If no pump is chosen it returns before subscribing, leaving arrivalSubscription null so a
     * later attach can retry.
     */
    private fun startFill() {
        if (arrivalSubscription == null) {
            val request = buildArrivalRequest()
            if (!isPumpSelected(request)) return
            val observable = apiServices.confirmArrival(request)
                    .doOnSubscribe { state = FillUpState.LOADING }
            arrivalSubscription = ThreadSchedulers.applyIoObservable(observable)
                    .subscribe({ response ->
                        logger.logInfo("startFill: getting response - start checking fill up")
                        // This id is what checkFillUp and pollTransaction send.
                        transactionId.set(response.outputConfirm?.id)
                        checkFillUp()
                    }) { e ->
                        showError(e)
                    }.addTo(compositeDisposable)
        }
    }

    fun onCancelClick(view: View) {
        cancelTransaction()
    }

    fun onSecondaryClick(view: View) = onCancelClick(view)

    fun onActionClick(view: View) = onViewClick(view)

    override fun onCancelStart() {
    }

    /**
     * Texts depend on both prepaid and state; states other than LOADING and FILLUP_CONFIRMED give
     * empty strings. For example, prepaid LOADING yields the waiting-for-information title and
     * do-not-start action, while non-prepaid FILLUP_CONFIRMED yields the confirm title and an
     * empty action.
     */
    private fun updateTexts() {
        titleText = if (prepaid){
            when (state) {
                FillUpState.LOADING -> getLocalizedStringOrDefault(R.string.waiting_for_the_information)
                FillUpState.FILLUP_CONFIRMED -> getLocalizedStringOrDefault(R.string.confirm_label)
                else -> ""
            }
        } else {
            when (state) {
                FillUpState.LOADING -> getLocalizedStringOrDefault(R.string.waiting_label)
                FillUpState.FILLUP_CONFIRMED -> getLocalizedStringOrDefault(R.string.confirm_label)
                else -> ""
            }
        }
        actionText = if (prepaid){
            when (state) {
                FillUpState.LOADING -> getLocalizedStringOrDefault(R.string.do_not_start_refueling)
                FillUpState.FILLUP_CONFIRMED -> getLocalizedStringOrDefault(R.string.start_refueling)
                else -> ""
            }
        } else {
            when (state) {
                FillUpState.LOADING -> getLocalizedStringOrDefault(R.string.waiting_info)
                else -> ""
            }
        }
    }

    override fun attachView(baseView: BaseScreenView) {
        super.attachView(baseView)
        startFill()
    }

    /**
     * Setting FAILED first clears both texts before the base class handles the error.
     */
    public override fun showError(e: Throwable, o: Any?) {
        state = FillUpState.FAILED
        super.showError(e, o)
    }

    companion object {
        private val logger : Logger = Logger.forClass(FillUpPresenter::class.java)
    }
}

/*
 * Follows one refuel transaction from arrival to completion and exposes its state, product list
 * and divider to data binding. Assigning refuelData picks the path. A confirmed flow runs one
 * status check, while an unconfirmed one shows the carried transaction's products and polls the
 * server every second, replacing the held transaction with each answer. Confirming sends the held
 * products as an arrival request, stops polling, and then either finishes or runs a status check.
 * All subscriptions live in the inherited compositeDisposable, and each outcome is reported
 * through the state field, with completion leading to a route change.
 */
package com.zalvabex.truck.refuel2

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.Application
import com.zalvabex.truck.api.DriverApi2 as DriverApi
import com.zalvabex.truck.mapper.ProductForPurchaseMapper
import com.zalvabex.truck.mapper.TransactionMapper
import com.zalvabex.truck.repository.api.TransactionRepository
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.model.enum_.TransactionStatus
import com.zalvabex.truck.model.mapper.ProductItemFromProductMapper
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.adapter.PurchasedProductsAdapter as PurchasedProductItemAdapter
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applyIoObservable
import com.zalvabex.truck.viewmodel.RefuelPresenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.terrakok.cicerone.Router
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * This [ViewModel] implementation can be used for exploring arriving transaction.
 * Using this class we can check transaction status,
 * confirm arrival and open next screen for further actions.
 */
class RefuelTransactionViewModel(
        application: Application,
        router: Router,
        apiServices: DriverApi,
        userRepository: UserRepository,
        private val transactionRepository: TransactionRepository,
        preferenceManager: SettingsStore
) : RefuelPresenter(application, router, apiServices, userRepository, preferenceManager) {

    /**
     * The single screen state the view observes. It starts as UNDEFINED and is moved by each
     * request's subscribe, success and error handlers.
     */
    private val state = ObservableField(State.UNDEFINED)
    /**
     * Set from refuelData in the unconfirmed path and overwritten by every polling result, so
     * confirmTransaction sends what the latest poll returned. It stays null in the confirmed path.
     */
    private var transaction: Transaction? = null
    /**
     * There is no equality check, so every assignment re-runs bindRefuelData, which may clear
     * subscriptions and start a new poll.
     */
    override var refuelData: RefuelData? = null
        set(value) {
            field = value
            bindRefuelData()
        }

    /**
     * Starts with an empty list and is filled only through submitProducts. Both product setters
     * cast it back to PurchasedProductItemAdapter.
     */
    private val adapter: RecyclerView.Adapter<*> = PurchasedProductItemAdapter(ArrayList())

    // subscription of the transaction polling
    private var transactionSubscription: Disposable? = null

    /**
     * The !! throws during construction if the drawable cannot be loaded.
     */
    private val divider = DividerItemDecoration(application, DividerItemDecoration.VERTICAL).apply {
        setDrawable(AppCompatResources.getDrawable(application, R.drawable.default_rv_divider)!!)
    }

    private fun bindRefuelData() {
        // Setting refuelData needs non-null data, because this !! throws
        // otherwise. A confirmed flow has only an id and products, so it runs a single status
        // check. An unconfirmed one binds the carried transaction and starts polling.
        if (refuelData?.confirmed!!) {
            // we have transactionId and products, but we don't have transaction object here
            transactionId.set(refuelData?.transactionId)
            // The cast throws when selectedProducts is null.
            setPurchasedProducts(refuelData?.selectedProducts as MutableList<ProductItem>)

            checkTransactionStatus()
        } else {
            transaction = refuelData?.transaction
            transactionId.set(transaction?.id)
            // The list shown comes from the carried transaction. Later polling results replace
            // transaction but never refresh this list.
            setTransactionProducts(transaction)

            startTransactionPolling()
        }
    }

    private fun checkTransactionStatus() {
        // Prefers the held transaction's id and falls back to transactionId. In the confirmed path
        // transaction is null, so the id taken from refuelData is used.
        val id = transaction?.id ?: transactionId.get()
        val source = transactionRepository.getStatus(id.toString())
                .doOnSubscribe { state.set(State.EPS_TRANSACTION) }
                .applyIoObservable()
                .subscribe({
                    // Only COMPLETED and REJECTED act. Any other status, including a null one,
                    // leaves state at EPS_TRANSACTION with no retry.
                    when (it?.name) {
                        TransactionStatus.COMPLETED.status -> onTransactionCompleted()
                        // showProgress is overridden below to set CANCELED_BY_TERMINAL, so a
                        // rejection ends in that state.
                        TransactionStatus.REJECTED.status -> showProgress()
                    }
                }, {
                    showError(it)})

        compositeDisposable.add(source)
    }

    private fun startTransactionPolling() {
        // The body is built once from the id held at start. Later polls that replace transaction
        // do not change the id sent.
        val body = ArrivalRequestData(
                transactionId = this.transaction?.id
        )

        // Disposes every earlier subscription in the shared container, including a previous poll
        // or a pending check, so re-binding never leaves two polls running.
        compositeDisposable.clear()
        // The first request goes out after one second, then one every second. takeUntil with false
        // never ends the stream, so polling runs until it is disposed or an error terminates it.
        // flatMap does not wait for slow requests, so their answers can overlap.
        transactionSubscription = Observable.interval(1000L,
                1000L,
                TimeUnit.MILLISECONDS)
                .flatMap { apiServices.isTransactionProcessing(body) }
                .takeUntil { false }
                .applyIoObservable()
                .subscribe({
                    // take the first transaction of the response
                    val transaction = it?.output?.result?.getOrNull(0)
                    // Each non-null first result replaces transaction and transactionId. An empty
                    // or null result only logs a warning, and polling goes on.
                    transaction?.let { setTransaction(TransactionMapper.apply(it)) }
                            ?: log.logWarning("getTransactionInfo: transactionApi is NULL")
                }, {
                    // An error sets FAILED and ends the poll; nothing here restarts it.
                    showError(it)
                })
        // Also kept as transactionSubscription so onCancelStart can remove the poll alone.
        compositeDisposable.add(transactionSubscription!!)

    }

    /**
     * Binds the given products to the adapter
     */
    private fun setPurchasedProducts(items: List<ProductItem>) {
        (adapter as PurchasedProductItemAdapter).submitProducts(items)
    }

    /**
     * Binds data of current transaction to the adapter
     */
    private fun setTransactionProducts(transaction: Transaction?) {
        val products = transaction?.products
                ?.asSequence()
                ?.map { ProductItemFromProductMapper.apply(it) }
                ?.toList()
                ?: ArrayList()

        (adapter as PurchasedProductItemAdapter).submitProducts(products)
    }

    fun getAdapter(): RecyclerView.Adapter<*> = adapter

    fun getDivider(): DividerItemDecoration = this.divider

    /**
     * Returns the same field as getTransactionState.
     */
    fun getState(): ObservableField<State> = state

    fun getTransactionState(): ObservableField<State> = state

    /**
     * Returns the same divider as getDivider.
     */
    fun getItemDecoration(): DividerItemDecoration = this.divider

    fun getTransaction(): Transaction? = this.transaction

    /**
     * Keeps transactionId in step with transaction; passing null clears both.
     */
    fun setTransaction(transaction: Transaction?) {
        this.transaction = transaction
        transactionId.set(transaction?.id)
    }

    fun onCancelClicked(view: View) {
        cancelTransaction()
    }

    fun onFirstButtonClick(view: View) = onCancelClicked(view)

    fun onSecondButtonClick(view: View) = confirmTransaction(view)

    fun onItemClicked(view: View) = onViewClick(view)

    fun onActionClick(view: View) = onViewClick(view)

    override fun onCancelStart() {
        // CompositeDisposable.remove disposes the poll, while other subscriptions keep running.
        // confirmTransaction also calls this once the arrival is answered.
        transactionSubscription?.let { compositeDisposable.remove(it) }
    }

    /**
     * Sends the products of the current transaction to confirm the arrival
     */
    fun confirmTransaction(view: View) {
        // Uses the latest polled transaction's products, not the adapter's contents.
        val payload = this.transaction?.products

        if (payload != null) {
            // Each product is mapped, the results are gathered into one list, and that list is
            // sent in a single arrival request. An empty product list still sends a request.
            val source = Observable.fromIterable(payload)
                    .doOnSubscribe { state.set(State.LOADING) }
                    .map(ProductForPurchaseMapper)
                    .toList()
                    .flatMapObservable {
                        // transaction?.id is read only once the list is ready, so a poll that
                        // lands in between changes the id sent.
                        val body = ArrivalRequestData(
                                transactionId = transaction?.id,
                                products = it
                        )
                        transactionRepository.sendArrival(body)
                    }
                    .applyIoObservable()
                    .subscribe({ status ->
                        state.set(State.FILL_FORM)
                        // Polling stops only after the server answers. If the arrival request
                        // fails, the poll keeps running.
                        onCancelStart()
                        log.logInfo("confirmTransaction: statusTransaction - $status")
                        when (status.name) {
                            TransactionStatus.COMPLETED.status -> onTransactionCompleted()
                            // Runs one status check, which moves state from FILL_FORM to
                            // EPS_TRANSACTION.
                            TransactionStatus.DRIVER_ACCEPTED.status -> checkTransactionStatus()
                            else -> {
                                log.logWarning("confirmTransaction: onSubscribe: undefined trx status: ${status.name}")
                            }
                        }
                    }, {
                        showError(it)
                    })
            compositeDisposable.add(source)
        } else {
            // No request is sent, and state is left unchanged.
            log.logWarning("There isn't any valid selectedProducts in transaction payload")
        }
    }

    /**
     * When transaction is completed,
     * returns to the map and opens the completed transaction screen.
     */
    private fun onTransactionCompleted() {
        // close this screen and go to the next
        nextRouter?.backTo("MAP_AUTH_FRAGMENT")
        // Going back first makes the completion screen open on top of the map screen. If
        // nextRouter is null, neither step happens.
        nextRouter?.navigateTo("COMPLETE_TRANSACTION", refuelData)
    }

    override fun showProgress() {
        super.showProgress()
        // Set after the base handling. In this class it is reached only for a REJECTED status.
        state.set(State.CANCELED_BY_TERMINAL)
    }

    override fun showError(throwable: Throwable, title: Any?) {
        // FAILED is set before the base class handles the error.
        state.set(State.FAILED)
        super.showError(throwable, title)
    }

    /**
     * In this class, LOADING marks confirming, FILL_FORM an answered arrival, EPS_TRANSACTION a
     * status check, CANCELED_BY_TERMINAL a rejection, and FAILED any error.
     */
    enum class State {
        UNDEFINED,
        LOADING,
        EMPTY_FORM,
        FILL_FORM,
        FAILED,
        EPS_TRANSACTION,
        CONFIRMED,
        CANCELED_BY_TERMINAL
    }

    companion object {
        /**
         * One logger shared by all instances.
         */
        val log: Logger = Logger.forClass(RefuelTransactionViewModel::class.java)
    }
}

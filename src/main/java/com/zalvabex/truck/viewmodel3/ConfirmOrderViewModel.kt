/*
 * Backs a screen where the user confirms the quantity of a transaction's first product and sends
 * an arrival. setTransaction fills in the product name and plate, and puts the first product's
 * quantity in the editable input. Confirm validates the typed value against that quantity. It then
 * swaps the first product's quantity for the typed one, maps all products and sends them in one
 * arrival request. Success sets FILL, sets an OK result and exits; failure sets FAILED and goes
 * through the base error flow. validateQuantity must run before submitOrder, because it stores the
 * enteredQuantity that submitOrder unwraps.
 */
package com.zalvabex.truck.viewmodel3

import android.os.Handler
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.model.Status
import com.zalvabex.truck.model.Transaction
import com.zalvabex.truck.repository.api.TransactionRepository
import com.zalvabex.truck.mapper.ProductForPurchaseMapper
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.applyIoObservable
import com.zalvabex.truck.util.formatLitres
import com.zalvabex.truck.viewmodel.state.State
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

class ConfirmOrderViewModel : BaseErrorViewModel {

    val transactionRepository: TransactionRepository

    private var transaction: Transaction? = null

    /**
     * The first product's quantity, or 0f when there is none. While it is still null, any parsed
     * non-zero number passes validation.
     */
    private var availableQuantity: Float? = null
    /**
     * Written only by validateQuantity. submitOrder's !! relies on a successful validation having
     * set it first.
     */
    private var enteredQuantity: Float? = null

    var quantityInput: ObservableField<String> = ObservableField("")
        private set
    var quantityError: ObservableField<String> = ObservableField("")
        private set
    /**
     * Receives the length of the replaced text when validateQuantity overwrites an over-limit
     * input.
     */
    val cursorPosition: ObservableInt = ObservableInt()

    val productName: ObservableField<String> = ObservableField("")
    val truckLicensePlate: ObservableField<String> = ObservableField("")

    /**
     * Starts null. It becomes LOADING on submit, then FILL or FAILED.
     */
    val state: ObservableField<State> = ObservableField()

    // The names the landscape layout binds for the fields and clicks of this screen.
    val footerText get() = productName
    val errorText get() = quantityError
    val loadState get() = state
    val inputText get() = quantityInput
    val limit get() = cursorPosition
    val titleText get() = truckLicensePlate
    fun onConfirmClick(view: View) = onConfirmClicked(view)
    fun onCancelClick(view: View) = onBackClicked(view)
    fun onDismissClick(view: View) = onDismissClicked(view)
    fun onInputTextChanged(text: CharSequence, start: Int, before: Int, count: Int) = onQuantityChanged(text, start, before, count)

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view model. It is
     * used only to delay the limit error.
     */
    private val handler = Handler()

    constructor(application: Application,
                router: Router,
                localPreferences: SettingsStore,
                transactionRepository: TransactionRepository
    ) : super(application, router, localPreferences) {
        this.transactionRepository = transactionRepository
    }

    /**
     * A null transaction clears the stored one but leaves the displayed fields and
     * availableQuantity as they were.
     */
    fun setTransaction(transaction: Transaction?) {
        this.transaction = transaction
        transaction?.also { it ->
            initData(it)
        }
    }

    /* Only the first product of the transaction is used */
    private fun initData(transaction: Transaction) {
        productName.set(transaction.products?.getOrNull(0)?.name ?: "")
        truckLicensePlate.set(transaction.truckLicensePlate)

        // A missing product list or first product yields 0f, which then shows in the input through
        // formatLitres.
        availableQuantity = transaction.products?.getOrNull(0)?.quantity ?: 0f
        availableQuantity?.also {
            quantityInput.set(formatLitres(it))
        } ?: run {
            logger.logWarning("initData: quantity is not determined in application")
        }
    }

    fun onQuantityChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // Any edit clears an error that is showing. The text and the position arguments are not
        // read.
        clearErrorIfBlank()
    }

    private fun clearErrorIfBlank() {
        quantityError.get()?.takeIf { it.isNotBlank() }?.also {
            quantityError.set("")
        }
    }

    fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        router.exit()
    }

    fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (validateQuantity())
            submitOrder()
    }

    private fun submitOrder() {
        val products = transaction?.products?.toMutableList()
        // Only element 0 is replaced, with a copy that carries the validated quantity.
        // toMutableList makes a new list, so the transaction's own list is unchanged.
        products?.getOrNull(0)?.let { products[0] = it.copy(quantity = enteredQuantity!!) }
        val transactionId = transaction?.id
        if (products != null && transactionId != null) {
            // Each product is mapped by ProductForPurchaseMapper and collected into one list,
            // which is sent with the transaction id as a single arrival request. The emitted
            // Status only triggers finishFlow.
            Observable.fromIterable(products)
                .doOnSubscribe { state.set(State.LOADING) }
                .map(ProductForPurchaseMapper)
                .toList()
                .flatMapObservable { productsList ->
                    transactionRepository.sendArrival(
                        ArrivalRequestData(transactionId = transactionId, products = productsList)
                    )
                }
                .applyIoObservable()
                .subscribe(
                    { onOrderConfirmed(it) },
                    { showError(it) }
                )
                .addTo(compositeDisposable)
        } else {
            // Without a transaction or its products, nothing is sent and state stays unchanged.
            logger.logError("confirmOrder: transactionId - $transactionId; products - $products")
        }
    }

    private fun onOrderConfirmed(@Suppress("UNUSED_PARAMETER") status: Status) {
        finishFlow()
    }

    private fun finishFlow() {
        state.set(State.FILL)
        view?.setResultOk()
        router.exit()
    }

    private fun validateQuantity(): Boolean {
        // The input is trimmed and commas become dots, so " 12,5 " parses to 12.5f. Non-numeric
        // text gives null.
        enteredQuantity = quantityInput.get()?.trim()?.replace(",", ".")?.toFloatOrNull()

        // Blank input, or a value that parses to exactly zero, is rejected as a required field.
        if (quantityInput.get()?.trim().isNullOrEmpty()
            || (enteredQuantity != null && (enteredQuantity == 0f))
        ) {
            quantityError.set(view?.getStringResource(R.string.required_field) ?: "")
            return false
        }

        // Unparsable or too large input is replaced with the available quantity
        val quantity = enteredQuantity
        // For example, with 40 available and 55 typed, the input becomes "40.0" (Float.toString,
        // not formatLitres). The cursor moves to 4, and the limit error is set 100 ms later.
        if (quantity == null || quantity > (availableQuantity ?: return true)) {
            quantityInput.set(availableQuantity.toString())
            cursorPosition.set(quantityInput.get()?.length ?: 0)
            handler.postDelayed({
                quantityError.set(view?.getStringResource(R.string.limits_exceed_error) ?: "")
            }, 100)
            return false
        }

        return true
    }

    override fun showError(throwable: Throwable, errorData: Any?) {
        // FAILED is set before the base flow, whose OK button exits the screen.
        state.set(State.FAILED)
        super.showError(throwable, errorData)
    }
}

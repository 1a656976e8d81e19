/*
 * Runs a prepaid refuel screen: it shows the refuel data it is given, lists its products in an
 * adapter, and sends either a limits request or an arrival confirmation to the driver API. Each
 * request sets state to LOADING on subscribe, runs through ThreadSchedulers.applyIoObservable and
 * is added to compositeDisposable. Success sets CONFIRMED; any error goes through showError, which
 * sets FAILED and re-enables the vehicle button. A confirmed arrival stores the returned
 * transaction id and navigates to the waiting screen.
 */
package com.zalvabex.truck.refuel2

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalvabex.truck.Application
import com.zalvabex.truck.data.network.model.pojo.LimitApi
import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.data.network.model.responce.ConfirmArrivalResponse
import com.zalvabex.truck.data.network.model.responce.GetLimitsResponse
import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.adapter.PurchasedProductAdapter
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.ThreadSchedulers
import com.zalvabex.truck.viewmodel.RefuelPresenter
import ru.terrakok.cicerone.Router
import io.reactivex.rxkotlin.addTo

class PrepaidRefuelViewModel(
    application: Application,
    router: Router,
    apiServices: DriverApi2,
    userRepository: UserRepository,
    preferenceManager: SettingsStore
) : RefuelPresenter(application, router, apiServices, userRepository, preferenceManager) {

    /**
     * CONFIRMED is also set after limits load, so it marks any successful request, not only a
     * confirmed arrival.
     */
    enum class LoadState {
        UNDEFINED, LOADING, FAILED, CONFIRMED
    }

    val state: ObservableField<LoadState> = ObservableField(LoadState.UNDEFINED)
    val loadState get() = state
    /**
     * Every assignment runs fillData, even null, which only logs a warning. It then sends the same
     * property notification as updateVehicleButton and onLimitsLoaded.
     */
    override var refuelData: RefuelData? = null
        set(value) {
            field = value
            fillData()
            propertyRegistry.notifyChange(this, 22)
        }

    val productAdapter: RecyclerView.Adapter<*>
    private val layoutManager = DividerItemDecoration(application, 1)
    val permissionEnabled = ObservableBoolean(false)
    val permissionNeeded get() = permissionEnabled
    val adapter get() = productAdapter

    /**
     * The adapter starts with an empty list and is filled later by bindProducts or onLimitsLoaded,
     * both of which treat it as a PurchasedProductAdapter.
     */
    init {
        productAdapter = PurchasedProductAdapter(ArrayList())
    }

    fun onConfirmClick(view: View) {
        confirmArrival()
    }

    private fun confirmArrival() {
        // The vehicle button is disabled when the request is subscribed, and showError enables it
        // again if the call fails.
        val confirmArrival = apiServices.confirmArrival(buildArrivalRequest())
            .doOnSubscribe {
                state.set(LoadState.LOADING)
                updateVehicleButton(false)
            }
        val disposable = ThreadSchedulers.applyIoObservable(confirmArrival)
            .subscribe(this::onArrivalConfirmed) { showError(it) }
        disposable.addTo(compositeDisposable)
    }

    fun loadLimits() {
        val limits = apiServices.getLimits(buildLimitsRequest())
            .doOnSubscribe { state.set(LoadState.LOADING) }
        val disposable = ThreadSchedulers.applyIoObservable(limits)
            .subscribe(this::onLimitsLoaded) { showError(it) }
        disposable.addTo(compositeDisposable)
    }

    /**
     * Retry calls the inherited cancelTransaction and does not resend a request.
     */
    fun onRetryClick(view: View) {
        cancelTransaction()
    }

    private fun fillData() {
        // When refuelData is non-null, its pumpSelect must be set and selectedProducts must cast
        // to MutableList, because both are read with a non-null assertion or a cast.
        if(refuelData != null){
            transactionId.set(refuelData!!.transactionId)
            permissionEnabled.set(refuelData?.allowRefuelWithPermission ?: false)

            bindProducts(refuelData!!.selectedProducts as MutableList<ProductItem>, refuelData!!.pumpSelect!!)
        } else {
            LOG.logWarning("fillData: Refuel Data is null")
        }
    }

    /**
     * Only the station id and product ids are sent, with no pump. For example, products with ids 3
     * and 7 give productIds [3, 7].
     */
    private fun buildLimitsRequest(): ArrivalRequestData {
        val arrivalRequestData = ArrivalRequestData(refuelData?.station?.id)
        if (refuelData != null && refuelData!!.selectedProducts != null) {
            arrivalRequestData.productIds = refuelData!!.selectedProducts!!
                .asSequence()
                .map { it.id }.toList()
        }
        return arrivalRequestData
    }

    /**
     * Unlike the limits request, this one also carries the selected pump. If there are no selected
     * products, productIds is left unset.
     */
    private fun buildArrivalRequest(): ArrivalRequestData {
        val arrivalRequestData = ArrivalRequestData()
        arrivalRequestData.selectedPump = refuelData?.pumpSelect
        arrivalRequestData.stationId = refuelData?.station?.id
        if (refuelData != null && refuelData!!.selectedProducts != null) {
            val productIds = ArrayList<Int>()
            for (productItem in refuelData?.selectedProducts!!) {
                productIds.add(productItem.id)
            }
            arrivalRequestData.productIds = productIds
        }
        return arrivalRequestData
    }

    private fun bindProducts(selectedProduct: MutableList<ProductItem>, pumpSelect: Int) {
        (productAdapter as PurchasedProductAdapter).updateProducts(selectedProduct, pumpSelect)
    }

    private fun onArrivalConfirmed(response: ConfirmArrivalResponse) {
        state.set(LoadState.CONFIRMED)
        refuelData?.transactionId = response.outputConfirm?.id
        transactionId.set(response.outputConfirm?.id)

        navigateToWaiting()
    }

    /**
     * The products from mapLimits replace both the selected and the available lists, so the
     * earlier selection is overwritten.
     */
    private fun onLimitsLoaded(response: GetLimitsResponse?) {
        state.set(LoadState.CONFIRMED)

        val limits: List<List<LimitApi>>? = response?.output?.limits
        val products: List<ProductItem> = mapLimits(limits)
        refuelData?.selectedProducts = products
        refuelData?.availableProducts = products

        // The adapter is refreshed only when a pump is selected. The registry is notified either
        // way.
        refuelData?.pumpSelect?.let {
            (productAdapter as? PurchasedProductAdapter)?.updateProducts(products, it.toInt())
        }
        propertyRegistry.notifyChange(this, 22)
    }

    /**
     * The state and button are updated before the base class handles the error.
     */
    override fun showError(e: Throwable, str: Any?) {
        state.set(LoadState.FAILED)
        updateVehicleButton(true)
        super.showError(e, str)
    }

    private fun navigateToWaiting() {
        // Nothing happens when nextRouter is null. Otherwise the vehicle button flag is cleared on
        // the data passed to the waiting screen.
        nextRouter?.let {nextRouter ->
            refuelData?.vehicleButtonEnabled = false
            nextRouter.navigateTo("PREPAID_WAITING_CONFIRM_TRANSACTION_FRAGMENT", refuelData)
        }
    }

    /**
     * When refuelData is null only the notification is sent.
     */
    private fun updateVehicleButton(enabled: Boolean) {
        refuelData?.vehicleButtonEnabled = enabled
        propertyRegistry.notifyChange(this, 22)
    }

    companion object {
        private val LOG = Logger.forClass(PrepaidRefuelViewModel::class.java)
    }

}

/*
 * Drives the pump-choice step of a refuel flow. When a view attaches, the presenter loads limits
 * for the station and its products, which replace the products on refuelData, and then asks for
 * the station's pumps. The pump list goes to PumpListAdapter, and loadState, pumpsStatus and
 * pumpCount drive the bound layout. A pump tap records its position and moves the shared
 * refuelData to the next screen.
 */
package com.zalvabex.truck.refuel2

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.Application
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.data.network.model.responce.GetLimitsResponse
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.adapter.PumpListAdapter
import com.zalvabex.truck.util.GridSpacingItemDecoration
import com.zalvabex.truck.util.applyIoObservable
import com.zalvabex.truck.util.applyIoSingle
import com.zalvabex.truck.viewmodel.RefuelPresenter
import com.zalvabex.truck.view.contract.BaseScreenView
import io.reactivex.rxkotlin.addTo
import ru.terrakok.cicerone.Router

class PumpSelectionPresenter(
    application: Application,
    router: Router,
    apiServices: DriverApi2,
    userRepository: UserRepository,
    preferenceManager: SettingsStore
) : RefuelPresenter(application, router, apiServices, userRepository, preferenceManager),
    PumpListAdapter.PumpSelectionListener {

    /**
     * Reported by the adapter through onMoreStateChanged and mirrored into pumpsStatus for the
     * layout.
     */
    enum class PumpCountStatus {
        MORE_PUMPS, LESS_PUMPS, NONE
    }

    /**
     * Stays INIT until loadLimits subscribes, then cycles through LOADING for each of the two
     * requests.
     */
    enum class LoadState {
        INIT, LOADING, FILL, EMPTY, FAILED
    }

    val pumpsStatus = ObservableField<PumpCountStatus>(PumpCountStatus.NONE)
    val loadState = ObservableField<LoadState>(LoadState.INIT)
    val pumpCount = ObservableInt(0)

    val itemDecoration: RecyclerView.ItemDecoration =
        GridSpacingItemDecoration(application.resources.getInteger(R.integer.span_count), 24)

    /**
     * Created before the init block runs, so setupAdapter can cast and configure it.
     */
    val adapter: RecyclerView.Adapter<*>? = PumpListAdapter(this)

    private var storedRefuelData: RefuelData? = null

    /**
     * Every assignment notifies bound views, so layouts bound to this property refresh when the
     * whole object is swapped.
     */
    override var refuelData: RefuelData?
        get() = storedRefuelData
        set(value) {
            storedRefuelData = value
            // data binding property id
            propertyRegistry.notifyChange(this, 22)
        }

    init {
        // Must run after the adapter field initializer above, which Kotlin guarantees by
        // declaration order.
        setupAdapter()
    }

    override fun attachView(baseView: BaseScreenView) {
        super.attachView(baseView)
        loadLimits()
    }

    override fun onPumpSelected(position: Int) {
        // With no refuelData, nothing is navigated and only an error is logged.
        refuelData?.let { refuelData ->
            refuelData.pumpSelect = position

            // Prepaid orders go to order confirmation, others wait for a transaction confirmation,
            // both carrying the updated refuelData.
            if (refuelData.prepaid)
                nextRouter?.navigateTo("CONFIRM_ORDER_FRAGMENT", refuelData)
            else
                nextRouter?.navigateTo("WAITING_CONFIRM_TRANSACTION", refuelData)
        } ?: log.logError("onPumpClick: refuel data is null")
    }

    override fun onMoreStateChanged(status: PumpCountStatus) {
        pumpsStatus.set(status)
    }

    fun onRetryClick(view: View) {
        cancelTransaction()
    }

    fun onRefreshPumpsClick(view: View) {
        (adapter as? PumpListAdapter)?.toggleMorePumps()
        // Read after toggling so the count reflects the adapter's new visible size.
        pumpCount.set((adapter as PumpListAdapter).itemCount)
    }

    /**
     * doOnTerminate fires on both success and error, so pumps are requested even when limits fail,
     * using whatever products refuelData already held.
     */
    private fun loadLimits() {
        apiServices
            .getLimits(buildArrivalRequest())
            .doOnSubscribe { loadState.set(LoadState.LOADING) }
            .doOnError { loadState.set(LoadState.FAILED) }
            .doOnTerminate { fetchPumps() }
            .applyIoObservable()
            .subscribe({ applyLimits(it) }, { showError(it) })
            .addTo(compositeDisposable)
    }

    private fun fetchPumps() {
        // Both the station id and the first selected product id are required, and a missing one
        // silently skips the request, leaving loadState as it was.
        val stationId = refuelData?.station?.id?.toInt()
            ?: return
        val productId = refuelData?.selectedProducts?.getOrNull(0)?.id
            ?: return
        apiServices
            .getPumps(stationId.toString(), productId.toString())
            .doOnSubscribe { loadState.set(LoadState.LOADING) }
            .doOnError { loadState.set(LoadState.FAILED) }
            .applyIoSingle()
            .subscribe({ showPumps(it.output) }, { showError(it) })
            .addTo(compositeDisposable)
    }

    /**
     * When selectedProducts is null, productIds is left at whatever ArrivalRequestData sets by
     * default.
     */
    private fun buildArrivalRequest() =
        ArrivalRequestData(refuelData?.station?.id).also {
            refuelData?.selectedProducts?.let { products ->
                it.productIds = products.asSequence().map { p -> p.id }.toList()
            }
        }

    private fun setupAdapter() {
        (adapter as PumpListAdapter).visibleLimit = application.resources.getInteger(R.integer.count_max_pump)
        (adapter as PumpListAdapter).listener = this
    }

    /**
     * fetchPumps reads selectedProducts, so the products set here decide which product id the pump
     * request uses.
     */
    private fun applyLimits(response: GetLimitsResponse?) {
        val products = response?.output?.limits
            .run(::mapLimits)
        // !Important set needed network update.
        // This call made in OnTerminate hook
        refuelData?.availableProducts = products
        // Set all available product as selected
        refuelData?.selectedProducts = products
        // Same binding id as the refuelData setter, needed because fields are mutated in place
        // rather than reassigned.
        propertyRegistry.notifyChange(this, 22)

    }

    private fun showPumps(list: List<Int>) {
        // An empty list shows the EMPTY state instead of an empty grid.
        loadState.set(if (list.isEmpty()) LoadState.EMPTY else LoadState.FILL)
        updateAdapter(list)
    }

    private fun updateAdapter(list: List<Int>) {
        (adapter as PumpListAdapter).submitPumps(list.toList())
    }
}

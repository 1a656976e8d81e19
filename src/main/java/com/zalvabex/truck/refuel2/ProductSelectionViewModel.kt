/*
 * Runs the product-choice step of a refuel. loadProducts asks the server for the station's
 * products. If the reply has limits, requestLimits makes a second request, and its result fills
 * availableProducts and the product grid. If there are no limits, it goes straight to pump
 * selection. state tells the bound view whether a request is loading, completed or failed. A
 * product tap reaches onProductClicked through the adapter, stores that product in the shared
 * refuelData and moves to the pump screen. Both requests need refuelData.station to be set first,
 * and their subscriptions are kept in compositeDisposable.
 */
package com.zalvabex.truck.refuel2

import android.view.View
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.data.network.model.request.ArrivalRequestData
import com.zalvabex.truck.data.network.model.responce.GetLimitsResponse
import com.zalvabex.truck.data.network.model.responce.GetProductsResponse
import com.zalvabex.truck.model.ProductItem
import com.zalvabex.truck.viewmodel.RefuelPresenter
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.adapter.ProductAdapter as ProductItemAdapter
import com.zalvabex.truck.util.GridSpacingItemDecoration
import com.zalvabex.truck.util.Logger
import com.zalvabex.truck.util.applySchedulers
import ru.terrakok.cicerone.Router

class ProductSelectionViewModel(
    application: Application,
    router: Router,
    preferenceManager: SettingsStore,
    userRepository: UserRepository,
    apiServices: DriverApi2
) : RefuelPresenter(application, router, apiServices, userRepository, preferenceManager), ProductItemAdapter.OnProductClickListener
{
  companion object
  {
    private val logger = Logger.forClass(ProductSelectionViewModel::class.java)
  }

  enum class State
  {
    INIT, LOADING, COMPLETED, FAILED
  }

  val state = ObservableField(State.INIT)
  // The adapter gets this view model as its click listener, and showProducts casts it back to
  // ProductItemAdapter to push new items into it.
  val adapter: RecyclerView.Adapter<*> = ProductItemAdapter(this)

  // The span count comes from the span_count integer resource, while the spacing and the last flag
  // are fixed.
  val itemDecoration: RecyclerView.ItemDecoration = GridSpacingItemDecoration(
      application.resources.getInteger(R.integer.span_count),
      36,
      false
  )

  private fun openPumpSelection()
  {
    nextRouter?.navigateTo("SELECT_PUMP_FRAGMENT", refuelData)
  }

  private fun showProducts(products: List<ProductItem>)
  {
    // An empty list leaves the adapter showing whatever it held before.
    if (products.isEmpty())
    {
      logger.logWarning("Server side returned null limits")
    }
    else
    {
      (adapter as ProductItemAdapter).updateProducts(products)
    }
  }

  private fun selectProduct(product: ProductItem)
  {
    // Clears the available list and keeps only the tapped product, so the next screen sees exactly
    // one selection. If refuelData is null, both calls are skipped.
    refuelData?.availableProducts = emptyList()
    refuelData?.selectedProducts = listOf(product)
  }

  private fun handleProducts(output: GetProductsResponse)
  {
    val type = output.output?.type
    val limits = output.output?.listLimit
    // Only the exact string "PREPAID" sets prepaid to true. A null or any other type gives false.
    refuelData?.prepaid = type == "PREPAID"
    logger.logInfo("handleGetProductsOk: type - $type; type == PREPAID - ${type == "PREPAID"}")
    // This does not set COMPLETED. With limits, handleLimits sets it later. Without limits, the
    // state stays LOADING while navigation moves on.
    if (!limits.isNullOrEmpty())
    {
      val productItems: List<ProductItem> = mapProductLimits(limits)
      requestLimits(productItems)
    }
    else
    {
      openPumpSelection()
    }
  }

  fun loadProducts()
  {
    // Without a station, no request is made and state keeps its current value.
    if (refuelData?.station != null)
    {
      val data = ArrivalRequestData(refuelData?.station!!.id)
      // LOADING is set when the request is subscribed. Failures go to showError, which sets
      // FAILED.
      val disposable =
          apiServices.getProducts(data).doOnSubscribe { state.set(State.LOADING) }.applySchedulers().subscribe({ handleProducts(it) }, { showError(it) })
      compositeDisposable.add(disposable)
    }
    else
    {
      logger.logWarning("getProducts: station is null")
    }
  }

  // productItems comes from the products response and is what gets shown, while the limits
  // response only fills refuelData.availableProducts.
  private fun handleLimits(output: GetLimitsResponse?, productItems: List<ProductItem>)
  {
    logger.logWarning("handleGetLimitsOk: ")
    // COMPLETED is set even when the response has no limits, in which case only a warning is
    // logged.
    state.set(State.COMPLETED)
    val limits = output?.output?.limits
    if (limits != null)
    {
      refuelData?.availableProducts = mapLimits(limits)
      // notify bindings of property id 22
      propertyRegistry.notifyChange(this, 22)
      showProducts(productItems)
    }
    else
    {
      logger.logWarning("handleGetLimitsOk: null product list on /get-limits")
    }
  }

  private fun requestLimits(products: List<ProductItem>)
  {
    if (refuelData?.station != null)
    {
      val data = ArrivalRequestData(refuelData!!.station!!.id)
      // On failure, doOnError sets FAILED first, and then showError sets it again before
      // delegating.
      val disposable = apiServices.getLimits(data).doOnSubscribe { state.set(State.LOADING) }.doOnError { state.set(State.FAILED) }.applySchedulers().subscribe(
          { handleLimits(it, products) },
          { showError(it) }
      )
      compositeDisposable.add(disposable)
    }
    else
    {
      logger.logWarning("getLimits: station is null")
    }
  }

  // Sets FAILED before handing off to the parent, so the view leaves its loading state on any
  // reported error.
  override fun showError(e: Throwable, responseBody: Any?)
  {
    state.set(State.FAILED)
    super.showError(e, responseBody)
  }

  override fun onProductClicked(productItem: ProductItem)
  {
    selectProduct(productItem)
    openPumpSelection()
  }

  fun openConfirmTransaction()
  {
    // This is not called from within this class, and it passes the shared refuelData to the
    // prepaid confirmation screen.
    nextRouter?.navigateTo("PREPAID_WAITING_CONFIRM_TRANSACTION_FRAGMENT", refuelData)
  }

  fun onCancelClicked(view: View)
  {
    cancelTransaction()
  }
}

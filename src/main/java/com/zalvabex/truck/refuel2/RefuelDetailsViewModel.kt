/*
 * Shows the summary of a finished refuel. Assigning refuelData copies the truck plate, the first
 * product name and the formatted fuel quantity into observable fields. The continue button and
 * back navigation both end the flow through continueRefuel.
 */
package com.zalvabex.truck.refuel2

import android.view.View
import androidx.databinding.ObservableField
import com.zalvabex.truck.Application
import com.zalvabex.truck.model.temp.RefuelData
import com.zalvabex.truck.viewmodel.RefuelPresenter
import com.zalvabex.truck.api.DriverApi2
import com.zalvabex.truck.repository.api.UserRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.util.TextFormatter
import ru.terrakok.cicerone.Router

class RefuelDetailsViewModel(
    application: Application,
    router: Router,
    userRepository: UserRepository,
    preferenceManager: SettingsStore,
    apiServices: DriverApi2
) : RefuelPresenter(application, router, apiServices, userRepository, preferenceManager)
{
  val fuelQty = ObservableField("")
  val licensePlate = ObservableField("")
  val productName = ObservableField("")

  private fun bindRefuelData(data: RefuelData?)
  {
    // Uses the routeless station's truck plate first, then the route station's, and an empty
    // string if neither is present.
    licensePlate.set(data?.transaction?.routelessStation?.truck?.licensePlate ?: data?.transaction?.routeStation?.truck?.licensePlate ?: "")
    // getOrElse returns null for an empty product list, so the name becomes an empty string.
    productName.set(data?.transaction?.products?.getOrElse(0) { null }?.name.orEmpty())
    fuelQty.set(TextFormatter.formatLitresLabel(data?.transaction?.fuelQty))
  }
  
  /**
   * Every assignment, including null, rebinds all three fields. Null clears the plate and the
   * product name.
   */
  override var refuelData: RefuelData? = null
    set(data) {
      field = data
      bindRefuelData(data)
    }

  fun continueRefuel()
  {
    // refuelData must already be set, or this throws. Refuels started by a third-party app are
    // cancelled, and all others finish and return to the map.
    if (refuelData!!.startedBy3rdPartyApp)
    {
      cancelStartedByThirdParty()
    }
    else
    {
      finishAndReturnToMap()
    }
  }

  fun onContinueClicked(view: View)
  {
    continueRefuel()
  }

  /**
   * Back goes through the same path as continue instead of just leaving the screen.
   */
  override fun navigateBack()
  {
    continueRefuel()
  }
}

/*
 * Shows the error message carried in refuelData and decides how to leave the refuel flow. Both the
 * continue and cancel buttons call proceed.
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
import ru.terrakok.cicerone.Router

class RefuelErrorViewModel(
    application: Application,
    router: Router,
    userRepository: UserRepository,
    preferenceManager: SettingsStore,
    apiServices: DriverApi2
) : RefuelPresenter(application, router, apiServices, userRepository, preferenceManager)
{
  val errorMessage = ObservableField("")

  private fun showErrorMessage(refuelData: RefuelData)
  {
    errorMessage.set(refuelData.errorMessage)
  }

  /**
   * Assigning null keeps the previously shown message.
   */
  override var refuelData: RefuelData? = null
    set(value) {
      field = value
      value?.let { showErrorMessage(it) }
    }

  fun proceed()
  {
    // refuelData must be non-null. The third-party check comes first, so a prepaid refuel started
    // by another app is cancelled rather than routed. Prepaid refuels go back to
    // MAP_AUTH_FRAGMENT, and others leave the current screen. In both cases the keyboard is hidden
    // after navigating.
    if (refuelData!!.startedBy3rdPartyApp)
    {
      cancelStartedByThirdParty()
    }
    else if (refuelData!!.prepaid)
    {
      nextRouter?.backTo("MAP_AUTH_FRAGMENT")
      view?.hideKeyboard()
    }
    else
    {
      nextRouter?.exit()
      view?.hideKeyboard()
    }
  }

  fun onContinueClicked(view: View)
  {
    proceed()
  }

  /**
   * Cancel behaves exactly like continue.
   */
  fun onCancelTransactionClick(view: View) = onContinueClicked(view)

}

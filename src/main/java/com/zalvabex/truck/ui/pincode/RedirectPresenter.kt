/*
 * Routes onward from a post-login screen when the user taps continue. setPinCodeData stores the
 * data that decides the target. With loginData present, hasNoTrucks not true and hasActiveRoute
 * not true, truck selection opens. With loginData present and either flag true, the routes list
 * becomes the new root.
 */
package com.zalvabex.truck.ui.pincode

import android.view.View
import com.zalvabex.truck.Application
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.model.temp.LoginData
import com.zalvabex.truck.model.temp.PinCodeData
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel
import ru.terrakok.cicerone.Router

class RedirectPresenter(override val application: Application, override val router: Router,
  override val preferenceManager: SettingsStore) : BaseLocalizedViewModel(application, router,
    preferenceManager) {

  /**
   * Stays null until setPinCodeData is called; with no data, onContinueClick falls to router.exit().
   */
  private var pinCodeData: PinCodeData? = null

  private fun openRoutesList() {
    router.newRootScreen("ROUTES_LIST_ACTIVITY")
  }

  /**
   * For example, loginData set with hasActiveRoute null still opens truck selection, because only
   * an explicit true skips it.
   */
  private fun navigateAfterLogin() {
    val loginData = pinCodeData?.loginData
    if (loginData != null && pinCodeData?.hasNoTrucks != true && pinCodeData?.hasActiveRoute != true) {
      openTruckSelection(loginData)
    } else if (loginData != null) {
      openRoutesList()
    } else {
      router.exit()
    }
  }

  private fun openTruckSelection(loginData: LoginData) {
    router.navigateTo("TRUCK_SELECTION_FRAGMENT", loginData)
  }

  fun onContinueClick(view: View) {
    navigateAfterLogin()
  }

  fun setPinCodeData(pinCodeData: PinCodeData?) {
    this.pinCodeData = pinCodeData
  }
}

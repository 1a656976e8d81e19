/*
 * Activity base whose retry action refreshes the truck.
 */
package com.zalvabex.truck.ui.base

import com.zalvabex.truck.viewmodel.AuthenticatedTruckViewModel
import com.zalvabex.truck.viewmodel.LogoutPresenter

abstract class BaseNavigableFragment<VM : LogoutPresenter> : ErrorHandlingActivity<VM>() {

    /**
     * Refreshes only when the view model is an AuthenticatedTruckViewModel; otherwise retry does
     * nothing.
     */
    override fun onRetry() {
        (viewModel as? AuthenticatedTruckViewModel)?.refreshTruck()
    }
}

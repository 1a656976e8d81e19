/*
 * Base for nested fragments whose back press uses the parent fragment's router.
 */
package com.zalvabex.truck.ui.base

import ru.terrakok.cicerone.Router
import com.zalvabex.truck.router.RouterProvider
import com.zalvabex.truck.viewmodel.BaseLocalizedViewModel

abstract class BaseChildFragment<VM : BaseLocalizedViewModel> : BaseFragment<VM>() {

    open val backHandler: Router?
        get() = (parentFragment as? RouterProvider)?.getRouter()

    override fun handleBackPress(): Boolean {
        // exit() returns Unit, so super runs only when backHandler is null; true is returned
        // either way.
        backHandler?.exit() ?: super.handleBackPress()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

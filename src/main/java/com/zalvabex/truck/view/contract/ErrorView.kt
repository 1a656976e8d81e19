package com.zalvabex.truck.view.contract

import com.zalvabex.truck.ui.base.ActionPrompt

/**
 * Its handleError signature matches BaseScreenView's, so one class can implement both.
 */
interface ErrorView : ActionPrompt {

    fun hideLoading()

    fun handleError(throwable: Throwable, errorTitle: Any?): Boolean
}

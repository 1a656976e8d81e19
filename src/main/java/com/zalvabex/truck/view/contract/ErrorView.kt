package com.zalvabex.truck.view.contract

import com.zalvabex.truck.ui.base.ActionPrompt

/**
 * Its handleError signature matches ViewCallbacks', so one activity can implement both.
 */
interface ErrorView : ActionPrompt {

    fun setResultOk()

    fun handleError(throwable: Throwable?, errorTitle: Any?): Boolean
}

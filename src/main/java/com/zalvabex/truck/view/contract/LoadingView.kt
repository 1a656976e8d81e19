package com.zalvabex.truck.view.contract

/**
 * Adds showSpinner alongside the inherited setResultOk and showProgress.
 */
interface LoadingView : BaseScreenView {

    fun showSpinner()
}

package com.zalvabex.truck.view.contract

/**
 * Adds showSpinner alongside the inherited showLoading and showProgress.
 */
interface LoadingView : BaseScreenView {

    fun showSpinner()
}

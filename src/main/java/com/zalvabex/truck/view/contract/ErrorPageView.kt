/*
 * A base screen that can also show a full error page.
 */
package com.zalvabex.truck.view.contract

interface ErrorPageView : BaseScreenView {

    fun showErrorPage()
}

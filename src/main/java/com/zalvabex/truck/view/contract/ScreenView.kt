/*
 * A base screen that can also be told to navigate up.
 */
package com.zalvabex.truck.view.contract

interface ScreenView : BaseScreenView {

    fun navigateUp()
}

/*
 * Sets out the calls a presenter can make on any screen: showing empty, progress and toasts,
 * reading strings and resources, saving state, hiding the keyboard, dismissing dialogs, finishing
 * and handling errors.
 */
package com.zalvabex.truck.view.contract

import android.content.res.Resources
import android.os.Bundle
import android.widget.Toast
import com.zalvabex.truck.ui.base.ActionPrompt
import com.zalvabex.truck.ui.base.RefreshableScreen

interface BaseScreenView : RefreshableScreen, ActionPrompt {

    fun showEmpty()

    fun saveState(outState: Bundle?)

    fun provideResources(): Resources?

    fun setResultOk()

    fun finishAffinity()

    fun showProgress()

    fun getStringResource(id: Int): String

    fun hideKeyboard()

    fun handleError(throwable: Throwable, errorTitle: Any?): Boolean

    fun showToast(id: Int, duration: Int? = Toast.LENGTH_LONG)

    fun dismissDialog()
}

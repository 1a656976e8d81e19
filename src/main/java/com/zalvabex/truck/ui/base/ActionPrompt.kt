/*
 * Declares a callback for asking the user to confirm an action.
 */
package com.zalvabex.truck.ui.base

interface ActionPrompt {

    fun showConfirm(message: String?, confirmAction: Runnable?)
}

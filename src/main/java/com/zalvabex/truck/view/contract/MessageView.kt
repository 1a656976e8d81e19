/*
 * An error-handling view that can also show a plain text message.
 */
package com.zalvabex.truck.view.contract

interface MessageView : ErrorView {

    fun showMessage(text: String)
}

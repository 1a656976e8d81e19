/*
 * Callbacks a row raises when its selection toggles or its transaction id is tapped.
 */
package com.zalvabex.truck.viewmodel2

interface PumpSelectionListener {
    fun onCheckedChanged(isChecked: Boolean, position: Int)
    fun onIdClicked(transactionId: String)
}

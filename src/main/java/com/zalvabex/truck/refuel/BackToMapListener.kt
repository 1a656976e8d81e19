/*
 * Callback for returning to the map, carrying an optional transaction id.
 */
package com.zalvabex.truck.refuel

interface BackToMapListener {

    fun onBackToMap(transactionId: Int?)
}

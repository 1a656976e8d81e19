/*
 * Callback contract for screens that react to a back action through onBack.
 */
package com.zalvabex.truck.refuel

interface BackListener {

    fun onBack()
}
